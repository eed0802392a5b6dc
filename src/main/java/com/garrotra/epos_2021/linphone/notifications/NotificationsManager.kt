/*
 * Reacts to the core's call events: an incoming call starts work on the IO dispatcher, and
 * showIncomingCallUi posts a high-importance notification titled with the log's customer name and
 * showing its number.
 */
package com.garrotra.epos_2021.linphone.notifications

import android.app.*
import android.content.Context
import com.garrotra.epos_2021.models.CallLogs
import kotlinx.coroutines.*
import org.linphone.core.*

class NotificationsManager : CoreListenerStub() {
    override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
        if (state == Call.State.IncomingReceived) CoroutineScope(Dispatchers.IO).launch { showIncomingCall(call, this@NotificationsManager) }
    }

    fun showIncomingCallUi(context: Context, callLogs: CallLogs) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("incoming_call", "Calls", NotificationManager.IMPORTANCE_HIGH))
        // The notification id is the log's _id, so a later call logged to the same row replaces
        // the earlier notification.
        manager.notify(callLogs._id, Notification.Builder(context, "incoming_call").setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(callLogs.customer_name).setContentText(callLogs.number).build())
    }
}

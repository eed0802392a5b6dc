/*
 * Records an incoming Linphone call as a pending call log and then shows the incoming-call UI. The
 * caller's username is normalised, matched against stored customers and written to the call-log
 * table, reusing any row already kept for that number. Database work runs on the caller's
 * dispatcher; only the UI step switches to the main thread.
 */
package com.garrotra.epos_2021.linphone.notifications

import com.garrotra.epos_2021.MyApp
import com.garrotra.epos_2021.comman.Validators
import com.garrotra.epos_2021.linphone.utils.LinphoneUtils
import com.garrotra.epos_2021.models.CallLogs
import com.garrotra.epos_2021.models.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.linphone.core.Call
import org.linphone.core.tools.Log

suspend fun showIncomingCall(call: Call,manager: NotificationsManager) {
    val displayName = LinphoneUtils.getDisplayName(call.remoteAddress)
    Log.e("mobileNumber","mobileNumbermobileNumber "+call.remoteAddress.username)
     var username = call.remoteAddress.username
    // Turn a UK international number into its local form
    if(!Validators.isNullOrEmpty(username)){
        // For example, "+441234" becomes "01234", so the customer and log lookups use the local
        // form.
        if(username.startsWith("+44")){
            username = username.replaceFirst("+44","0")
        }
    }
    val context =MyApp.getInstance()
    var customer = context.appDatabase.customerDao().find(username)
    val callLogs = CallLogs()
    if(customer != null){
        callLogs.customer_id = customer.id
        callLogs.customer_name = customer.name
    }else{
        // Unknown callers get an unsaved Customer built from the display name, so the UI still has
        // a name to show.
        customer = Customer()
        customer.mobile = username
        customer.name = displayName
        callLogs.customer_name = customer.name
        callLogs.number = customer.mobile
    }
    callLogs.customer = customer
    callLogs.number = username
    callLogs.device_id = context.myPreferences.registeredDevice.id
    callLogs.status = "pending"
    val existingLog = context.appDatabase.calllogDao().selectByNumber(username)
    var id = 0
    // One log row per number: a match keeps its ids so update overwrites it instead of adding a
    // duplicate.
    if(existingLog != null){
        callLogs.id = existingLog.id
        callLogs._id = existingLog._id
        id = context.appDatabase.calllogDao().update(callLogs)
    }else {
        id = context.appDatabase.calllogDao().insert(callLogs).toInt()
        callLogs._id = id
    }
    Log.i("[Notifications Manager] Showing incoming call notification for [${call.remoteAddress.asStringUriOnly()}]")

    withContext(Dispatchers.Main){
        manager.showIncomingCallUi(context,callLogs)
    }
}

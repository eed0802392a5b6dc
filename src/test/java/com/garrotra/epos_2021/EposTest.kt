/*
 * Robolectric tests that drive the app end to end: calls are pushed through the core, then the
 * CallLogs table and notifications are checked; the amount dialog is launched through
 * MainActivity, digits are typed and buttons pressed, then the field, its error or the activity
 * result is read. launch stores the activity that click reads, so each click must follow a launch.
 */
package com.garrotra.epos_2021

import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.garrotra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog

@RunWith(RobolectricTestRunner::class)
class EposTest {
    private val app = MyApp.getInstance()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    private lateinit var activity: MainActivity

    @Test
    fun incomingCallsAreLoggedOncePerNumberAndNotified() {
        val db = app.appDatabase.openHelper.writableDatabase
        db.execSQL("INSERT INTO Customer VALUES (?, ?, ?)", arrayOf<Any>(5, "Alice", "0771"))
        receive("+44779", 1)
        receive("+44771", 2)
        // Set only after the second call, yet row 2 expects device 9, so the repeat call from
        // +44771 must update its row rather than add one.
        app.getSharedPreferences("epos", 0).edit().putInt("device_id", 9).commit()
        val extras = receive("+44771", 2)!!.extras
        val logs = db.query("SELECT group_concat(_id||' '||customer_id||' '||customer_name||' '||number||' '||device_id||' '||status) FROM CallLogs")
        logs.moveToFirst()
        // Numbers are stored with +44 turned into 0; the unmatched caller keeps customer 0 and the
        // display name Bob.
        assertEquals("1 0 Bob 0779 0 pending,2 5 Alice 0771 9 pending", logs.getString(0))
        assertEquals("Alice 0771", "${extras[EXTRA_TITLE]} ${extras[EXTRA_TEXT]}")
    }

    // Runs the main looper until the call's notification is posted.
    private fun receive(username: String, id: Int) = shadowOf(notifications).run {
        notifications.cancelAll()
        app.core.receive(Call(Address(username, "Bob")))
        // Polls up to 500 times at 10 ms, idling the main looper each round, since calls are
        // handled on the IO dispatcher; gives null if nothing is posted.
        repeat(500) { if (getNotification(id) == null) Thread.sleep(10).also { shadowOf(getMainLooper()).idle() } }
        getNotification(id)
    }

    @Test
    fun amountIsFormattedLimitedAndReturned() {
        assertEquals("Charge 2,000.00 2,000.00", launch(Intent().putExtra("amount", 2000f).putExtra("title", "Charge ")))
        assertEquals("3,000.00 Charge 2,000.00", click(R.id.btnConfirm, "300000"))
        // The digits build 0.01, 0.12, 1.23, 12.34, 123.45, then 1,234.56; the result is RESULT_OK
        // (-1) with the float 1234.56.
        assertEquals("true -1 1234.56", click(R.id.btnConfirm, "123456"))
    }

    @Test
    fun countIsReturnedUnformatted() {
        assertEquals("Split 3", launch(Intent().putExtra("isFromCount", true).putExtra("split_count", 3).putExtra("title", "Split")))
        assertEquals(" split", click(R.id.btnConfirm, ""))
        assertEquals("true -1 4.0", click(R.id.btnConfirm, "4"))
    }

    @Test
    fun onlyCancelClosesTheDialogWithoutAValue() {
        assertEquals(" 0.00", launch(Intent()))
        assertEquals("false", "${shadowOf(getLatestDialog()).isCancelable}")
        // No result is set, so the code stays RESULT_CANCELED (0) with no intent.
        assertEquals("true 0 null", click(R.id.btnCancel, ""))
    }

    private fun view(id: Int) = getLatestDialog().findViewById<TextView>(id)!!

    private fun launch(extras: Intent) = Robolectric.buildActivity(MainActivity::class.java, extras).setup().get()
        .let { activity = it; "${view(R.id.tvTitle).text} ${view(R.id.etAmount).text}" }

    // Types the digits one by one, then clicks.
    private fun click(button: Int, digits: String) = view(R.id.etAmount).run {
        text = ""
        digits.forEach { append(it.toString()) }
        view(button).performClick()
        if (activity.isFinishing) "true ${shadowOf(activity).resultCode} ${shadowOf(activity).resultIntent?.getFloatExtra("amount", 0f)}" else "$text $error"
    }
}

/*
 * Hosts the amount dialog with no layout of its own: the launching intent's extras become the
 * dialog's arguments, and when the dialog reports back, any amount is returned as an "amount"
 * extra with RESULT_OK before the activity finishes.
 */
package com.garrotra.epos_2021

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrotra.epos_2021.interfaces.DialogDismissListenerCharge
import com.garrotra.epos_2021.merchant.fragments.EnterAmountSplitDialogFragment

class MainActivity : AppCompatActivity(), DialogDismissListenerCharge {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = EnterAmountSplitDialogFragment()
        dialog.arguments = intent.extras
        dialog.setDialogDismissListener(this)
        dialog.show(supportFragmentManager, "enter_amount")
    }

    override fun onDialogDismiss(amount: Float?, message: String?) {
        if (amount != null) setResult(RESULT_OK, Intent().putExtra("amount", amount))
        finish()
    }
}

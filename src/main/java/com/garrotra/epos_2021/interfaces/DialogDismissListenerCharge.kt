/*
 * Receives a dialog's result; MainActivity returns a result only when the amount is non-null.
 */
package com.garrotra.epos_2021.interfaces

interface DialogDismissListenerCharge {
    fun onDialogDismiss(amount: Float?, message: String?)
}

/*
 * Reformats the field after each edit by reading every digit in it as cents, so the separators and
 * point left by the last format are ignored.
 */
package com.garrotra.epos_2021.comman

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.garrotra.epos_2021.MyApp

// Typing 1, 2, 3, 4, 5 shows 123.45.
class MoneyTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val digits = editable.filter { it.isDigit() }
        if (digits.isEmpty()) return
        val text = MyApp.df.format(digits.toString().toLong() / 100.0)
        // Detached while setting the text, since setText would otherwise call this method again.
        editText.removeTextChangedListener(this)
        editText.setText(text)
        editText.setSelection(text.length)
        editText.addTextChangedListener(this)
    }
}

/*
 * Reads the registered device from the private "epos" preferences, building a new Device on each
 * access, with id 0 when none is stored.
 */
package com.garrotra.epos_2021.comman

import android.content.Context
import com.garrotra.epos_2021.models.Device

class MyPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("epos", Context.MODE_PRIVATE)

    val registeredDevice get() = Device().apply { id = preferences.getInt("device_id", 0) }
}

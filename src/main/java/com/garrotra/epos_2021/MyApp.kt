/*
 * Builds app-wide services once: a Room database named epos, the preference reader and a linphone
 * Core with a NotificationsManager listener. It publishes itself through a lateinit static
 * instance, so calling getInstance before onCreate throws.
 */
package com.garrotra.epos_2021

import android.app.Application
import androidx.room.Room
import com.garrotra.epos_2021.comman.MyPreferences
import com.garrotra.epos_2021.database.AppDatabase
import com.garrotra.epos_2021.linphone.notifications.NotificationsManager
import org.linphone.core.*
import java.text.DecimalFormat

class MyApp : Application() {
    lateinit var appDatabase: AppDatabase
    lateinit var myPreferences: MyPreferences
    lateinit var core: Core

    override fun onCreate() {
        super.onCreate()
        instance = this
        appDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "epos").build()
        myPreferences = MyPreferences(this)
        core = Factory.instance().createCore(null, null, this)
        core.addListener(NotificationsManager())
    }

    /**
     * Rounds to cents: 2.345f scales to 234.5, Math.round makes 235, and dividing by 100f gives
     * 2.35.
     */
    fun roundTo(value: Float) = Math.round(value * 100) / 100f

    companion object {
        @JvmField val df = DecimalFormat("#,##0.00")
        private lateinit var instance: MyApp

        @JvmStatic fun getInstance() = instance
    }
}

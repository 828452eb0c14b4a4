package com.fintech.peday

import android.app.Application

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication  // Declares a global app instance

        const val NotificationCount = "app.indian.dhanrashi.Notification_Count"
    }

    override fun onCreate() {
        super.onCreate()  // Initializes base Application class
        // Reading instance before this line runs throws UninitializedPropertyAccessException.
        instance = this  // Assigns current instance to 'instance'
    }
}

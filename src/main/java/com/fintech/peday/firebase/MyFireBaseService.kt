/*
 * Receives push messages and, only when the stored session flag is true, shows a system
 * notification and records the message. Recording appends the raw data map to a JSON array string
 * in the app-named preferences, adds one to a separate unread counter and sends a broadcast with
 * the MyApplication.NotificationCount action. Each message goes first to sendNotification, which
 * builds the notification around the "text" field, then to send, which creates the channel on
 * Android O and later and posts it with an id taken from the clock.
 */
package com.fintech.peday.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.fintech.peday.MyApplication
import com.fintech.peday.R
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONArray
import org.json.JSONObject

class MyFireBaseService : FirebaseMessagingService() {

    /**
     * Assigned in both onNewToken and onMessageReceived before use; saveNotification relies on
     * onMessageReceived having set it.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.printLog("New Token", ":  "+token)
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)

        val data = message.data
        Logger.printLog("Notification data", "::  "+data)

        // If the flag is false or missing, the message is logged and then dropped: nothing is
        // shown, stored or counted.
        if (sharedPreferences.getBoolean(ConstUtils.USER_SESSON, false)) {
            sendNotification(data)
            saveNotification(data)
        }
    }

    private fun saveNotification(data: MutableMap<String, String>) {
        val jo = JSONObject(data)
        // The "[]" default makes the first message start a new array, e.g. a stored [{"text":"a"}]
        // becomes [{"text":"a"},{"text":"b"}].
        val allData = sharedPreferences.getString(ConstUtils.USER_NOTIFICATION, "[]")
        val ja = JSONArray(allData)
        ja.put(jo)
        sharedPreferences.edit().putString(ConstUtils.USER_NOTIFICATION, ja.toString()).apply()

        // The count is kept apart from the array, so it grows by one per message whatever the
        // array holds.
        val count = sharedPreferences.getInt(ConstUtils.USER_NOTIF_COUNT, 0)
        sharedPreferences.edit().putInt(ConstUtils.USER_NOTIF_COUNT, count+1).apply()

        // The intent carries only an action, so any receiver registered for it is told to refresh
        // the count.
        val intent = Intent()
        intent.action = MyApplication.NotificationCount
        sendBroadcast(intent)
    }

    private fun sendNotification(data: MutableMap<String, String>) {
        val intent = Intent(this, MainActivity::class.java)
        // These flags bring an existing MainActivity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Must equal the id used in send, since that is the channel created on Android O and
        // later.
        val channelId = "Dhanrashi_Channer_id"

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo_natofication_icon)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setContentIntent(pendingIntent)

            notificationBuilder.setContentTitle(resources.getString(R.string.app_name))
                .setContentText(data.get("text"))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(resources.getString(R.string.app_name))
                        .bigText(data.get("text"))
                )
            send(notificationBuilder)
    }

    private fun send(notificationBuilder: NotificationCompat.Builder) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "Dhanrashi_Channer_id"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

            // Calling this for each message is harmless, because creating a channel whose id
            // already exists leaves its importance as it was.
            val channel = NotificationChannel(channelId, "Channel_1", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

            // Notification id taken from the middle digits of the current time
            var notificationId: String = System.currentTimeMillis().toString()
            // For a 13-digit millisecond value "1234567890123" this takes characters 6 to 11,
            // giving "789012". The last digit is dropped and at most six digits remain, so toInt
            // cannot overflow.
            notificationId = notificationId.substring(
                notificationId.length / 2,
                notificationId.length - 1
            )


        notificationManager.notify(notificationId.toInt(), notificationBuilder.build())
    }
}

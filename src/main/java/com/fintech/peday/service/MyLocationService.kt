/*
 * Runs as a foreground service that asks the fused location provider for high-accuracy fixes and
 * rewrites its single notification with each new fix. onCreate builds the client, request and
 * callback once; onStartCommand either stops the service or enters the foreground and registers
 * the callback; onDestroy unregisters it. currentLocation is shared between the callback, which
 * sets it, and every notification rebuild, which shows it.
 */
package com.fintech.peday.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.fintech.peday.R
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.utility.toText
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

/**
 * The agent's background location: started by the staff dashboard, it keeps the last location up
 * to date and shows it in its ongoing notification until it is stopped (stopService, or the
 * notification's stop action sending MainActivity.ACTION_STOP_FOREGROUND).
 */
class MyLocationService : Service() {
    companion object {
        /**
         * Used for both startForeground and notify, so each update replaces the ongoing
         * notification instead of adding one.
         */
        const val NOTIFICATION_ID = 12345678
        const val CHANNEL_ID = "location_channel"
    }

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    var currentLocation: Location? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Fixes are wanted every 60 s, accepted as often as every 30 s, and may be batched for up
        // to 2 minutes before delivery.
        locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(60)
            fastestInterval = TimeUnit.SECONDS.toMillis(30)
            maxWaitTime = TimeUnit.MINUTES.toMillis(2)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation is the newest fix of a batch, so earlier fixes in the same batch
                // are not kept.
                currentLocation = locationResult.lastLocation
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(NOTIFICATION_ID, generateNotification(currentLocation))
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == MainActivity.ACTION_STOP_FOREGROUND) {
            // stopSelf leads to onDestroy, which removes the location updates; START_NOT_STICKY
            // keeps the system from restarting the service.
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, generateNotification(currentLocation))
        try {
            // A repeated start registers the same callback again, which replaces its earlier
            // request rather than adding a second stream.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (unlikely: SecurityException) {
            // Without the permission the service stays in the foreground with its notification but
            // receives no fixes.
            Log.e("TAG", "Lost location permissions. Couldn't request updates. $unlikely")
        }
        // If the process is killed, the system restarts the service with a null intent, which
        // takes the foreground branch above and registers updates again.
        return START_STICKY
    }

    override fun onDestroy() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    private fun generateNotification(location: Location?): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds; it
        // delivers the stop action back to onStartCommand.
        val stopIntent = PendingIntent.getService(
            this, 0,
            Intent(this, MyLocationService::class.java).setAction(MainActivity.ACTION_STOP_FOREGROUND),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_natofication_icon)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(location.toText())
            .setOngoing(true)
            .addAction(0, "Stop", stopIntent)
            .build()
    }
}

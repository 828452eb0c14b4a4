/*
 * Decides where the app goes after its splash screen. Once the view exists, it saves the Firebase
 * instance token and device ID to preferences in the background and checks five runtime
 * permissions. It also requires GPS: with GPS off it only offers the settings page and then
 * finishes the activity. With GPS on it asks the server for update info through Retrofit. It then
 * either shows an update dialog or, after 3000 ms, opens the permission, sign-in, dashboard or
 * staff dashboard fragment through FragmentUtils, relying on mActivity and sharedPreferences set
 * in onCreate.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.firebase.iid.FirebaseInstanceId
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class SplashFrag:Fragment() {

    /**
     * Set once in onCreate from the host activity; later steps, including dialogs and network
     * callbacks, use it instead of reading activity again.
     */
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    /**
     * One instance posts the delayed navigation runnable for every path that navigates after 3000
     * ms.
     */
    val handler: Handler = Handler()

    /**
     * All five must be granted for the normal flow; if any one is missing, navigation goes to the
     * permission fragment instead.
     */
    private val PERMISSIONS = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no host activity at this point.
        mActivity=activity!!
        // The file name comes from the app_name string.
        sharedPreferences=activity?.getSharedPreferences(getString(R.string.app_name),Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Fcm Token
        try {
            val mFirebaseInstanceId = FirebaseInstanceId.getInstance()
            // Completes asynchronously, so these values may reach preferences after navigation has
            // already been posted; a failed task writes nothing.
            mFirebaseInstanceId.instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val editor= sharedPreferences.edit()
                    val token = task.result?.token
                    val android_id: String = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
                    editor.putString(ConstUtils.DEVICE_ID,android_id)
                    editor.putString(ConstUtils.FCM_TOKEN, token)
                    // apply writes to disk in the background and reports no error to this code.
                    editor.apply()
                    Logger.printLog("GCM Registration Token", ": $token")
                    Logger.printLog("Android ID", ": $android_id")
                }
            }
        } catch (e: Exception) {
            // Catches only exceptions thrown while obtaining the instance or registering the
            // listener, not failures of the task itself.
            Logger.printLog("Failed to complete token refresh", e.message)
        }
        //endregion

        //region check Permission
        var permission = true
        // Stops at the first permission not granted; if CAMERA is denied, the other four are never
        // checked and permission stays false.
        for (element in PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(mActivity, element) == PackageManager.PERMISSION_GRANTED) {
                continue
            } else {
                permission = false
                break
            }
        }
        //endregion

        val manager = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checked before the update request, so with GPS off no server call is made and no
        // navigation is posted.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val builder = AlertDialog.Builder(mActivity)
            builder.setMessage("GPS is disabled in your device. Please goto settings page to enable GPS.").setCancelable(false).setPositiveButton("Go") { dialog, which ->
                val callGPSSettingIntent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(callGPSSettingIntent)
                dialog.dismiss()
                // Both buttons set currentScreen to 0 and finish the activity, so the splash runs
                // again only when the app is reopened.
                FragmentUtils.currentScreen = 0
                mActivity.finish()
            }

            builder.setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
                FragmentUtils.currentScreen = 0
                mActivity.finish()
            }
            val alert = builder.create()
            alert.show()
        } else {
            // Built here but run only after the update check resolves, reading preferences at that
            // later moment.
            val runnable = Runnable {
                if (permission) {
                    //region Normal Flow
                    if (sharedPreferences.getBoolean(ConstUtils.USER_SESSON, false)) {
                        if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
                            FragmentUtils.openFragment(FragmentUtils._DASHBOARD_FRAG, Bundle())
                        } else {
                            // Compares a stored day of the month with today's. The default 0 never
                            // matches a day from 1 to 31, so a missing value leads to sign-in. For
                            // example, stored 14 and today 15 stops the location service and opens
                            // sign-in, while stored 15 opens the staff dashboard.
                            val agentLoginDate = sharedPreferences.getInt(ConstUtils.AGENT_LOGIN_DATE, 0)
                            Logger.printLog("callll111", "$agentLoginDate")
                            val cal = Calendar.getInstance().get(Calendar.DATE)
                            Logger.printLog("cal222222", "$cal")
                            if (agentLoginDate != cal) {
                                // Stops the location service only when it is running, before the
                                // staff member is sent back to sign-in.
                                if (MainActivity.isMyServiceRunning(mActivity, MyLocationService::class.java)) {
                                    mActivity.stopService(Intent(mActivity, MyLocationService::class.java))
                                }
                                FragmentUtils.openFragment(FragmentUtils._SIGNIN_FRAG, Bundle())
                            } else {
                                FragmentUtils.openFragment(FragmentUtils._STAFF_DASHBOARD_FRAG, Bundle())
                            }
                        }
                    } else {
                        FragmentUtils.openFragment(FragmentUtils._SIGNIN_FRAG, Bundle())
                    }
                    //endregion
                } else {
                    FragmentUtils.openFragment(FragmentUtils._PERMISSION_FRAG, Bundle())
                }
            }
            // Only this request decides between the update dialog and navigation; the runnable is
            // never posted directly from onViewCreated.
            RetrofitInstance.retrofitInstance.appUpdate().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // An unsuccessful response, an answer that cannot be parsed and onFailure
                    // still post the navigation, so the splash never stays open.
                    if (response.isSuccessful) {
                        try {
                            val data = response.body()?.string()
                            Logger.printLog("Data APp Update", data)
                            val obj = JSONObject(data)
                            val version = obj.getString("version")
                            // The update dialog appears only when the server "version" is above 3 and
                            // "status" is 1. For example, "4"/"1" shows the dialog, while "3"/"1" or
                            // "4"/"0" falls through to the 3000 ms delayed navigation. A non-numeric
                            // value throws from parseInt and navigates the same way.
                            if (Integer.parseInt(version) > 3 && Integer.parseInt(obj.getString("status")) == 1) {
                                showUpdateDialog()
                            } else {
                                handler.postDelayed(runnable, 3000)
                            }
                        } catch (e: Exception) {
                            Logger.printLog("Data APp Update exc", e.message)
                            handler.postDelayed(runnable, 3000)
                        }
                    } else {
                        handler.postDelayed(runnable, 3000)
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Logger.printLog("Data APp Update error", t.message)
                    handler.postDelayed(runnable, 3000)
                }
            })
        }

    }

    /**
     * Shown instead of posting the runnable, so from here the user leaves through one of the two
     * buttons rather than by normal navigation.
     */
    private fun showUpdateDialog() {
        try {
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(getString(R.string.app_update))
            builder.setMessage("A new version of Dhanrashi is available.\nPlease update your application to use the latest features.")
            builder.setPositiveButton("Update") { dialogInterface, _ ->
                try {
                    dialogInterface.dismiss()
                    // The activity is finished before the store page is opened, so returning from
                    // the store does not come back to the splash.
                    mActivity.finish()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fintech.peday")))
                } catch (anfe: ActivityNotFoundException) {
                    Logger.printLog("No Application Found", "" + anfe.message)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fintech.peday")))
                }
            }
            builder.setNegativeButton("Exit") { dialogInterface, _ ->
                dialogInterface.dismiss()
                FragmentUtils.currentScreen = 0
                // Mirrors the GPS dialog: currentScreen becomes 0 and the activity closes.
                mActivity.finish()
            }
            builder.create().show()
        } catch (e: Exception) {
            // Reached if building or showing the dialog throws; nothing is posted in that case, so
            // the splash stays on screen.
            Logger.printLog("Update Dialog exc", e.message)
        }
    }

}

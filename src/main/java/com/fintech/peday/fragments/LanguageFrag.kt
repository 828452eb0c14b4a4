/*
 * Splash screen that stores the device's messaging token, asks the server whether an update is
 * required, and then routes the user. Creation caches the activity and the app-wide preferences
 * that every later step reads. When the view is ready, the token task runs on its own and only
 * writes preferences. The permission result is fixed once and captured by a routing runnable. The
 * update request's callback either shows a blocking update dialog or posts that runnable after
 * three seconds.
 */
package com.fintech.peday.fragments

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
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
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanguageFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment;
     * the delayed routing runnable runs there.
     */
    val handler = Handler()
    /**
     * All five must be granted for routing to skip the permission screen.
     */
    val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached yet; the dialogs and callbacks below use this
        // cached reference.
        mActivity = activity!!

        // Opened by the app name string in private mode, so any screen opening the same name
        // shares these keys.
        this.sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.frag_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only exceptions thrown while registering the listener are caught here; the task's own
        // outcome is handled in onComplete.
        try {
            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {

                override fun onComplete(task: Task<InstanceIdResult>) {
                    // A failed task leaves any stored token and device ID as they were.
                    if (!task.isSuccessful) {
                        return
                    } else {
                        // Device ID and token are written in one edit; apply() updates memory at
                        // once and writes to disk in the background, and the token may be null.
                        val editor: SharedPreferences.Editor = sharedPreferences.edit()
                        val token: String? = task.result?.token
                        val android_id = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
                        editor.putString(ConstUtils.DEVICE_ID, android_id)
                        editor.putString(ConstUtils.FCM_TOKEN, token)
                        editor.apply()

                        Logger.printLog("GCM Registration Token", ": $token")
                        Logger.printLog("Android ID", ": $android_id")
                    }
                }
            })
        } catch (e: Exception) {
            Logger.printLog("Failed to complete token refresh", e.message)
        }

        // Checked once, at view creation; the runnable below captures this value, so a permission
        // granted later does not change the route.
        var isGranted: Boolean = true
        for (permission: String in PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
                break
            }
        }
        // Routing order: missing permissions win, then a stored session chooses between the two
        // dashboards, otherwise sign-in.
        val runnable: Runnable = Runnable {
            if (isGranted) {
                if (sharedPreferences.getBoolean(ConstUtils.USER_SESSON, false)) {
                    // A missing flag counts as true, so a session without it opens the regular
                    // dashboard rather than the staff one.
                    val isUserLogin: Boolean = sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)
                    if (isUserLogin)
                        FragmentUtils.openFragment(FragmentUtils._DASHBOARD_FRAG, Bundle())
                    else FragmentUtils.openFragment(FragmentUtils._STAFF_DASHBOARD_FRAG, Bundle())
                } else {
                    FragmentUtils.openFragment(FragmentUtils._SIGNIN_FRAG, Bundle())
                }
            } else {
                FragmentUtils.openFragment(FragmentUtils._PERMISSION_FRAG, Bundle())
            }
        }

        // The routing runnable is posted from a successful response, and also from onFailure,
        // non-2xx responses and answers that cannot be parsed, so the user is never left here.
        RetrofitInstance.retrofitInstance.appUpdate().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    try {
                        // An empty body gives null here, which makes the !! below throw and fall
                        // into the catch.
                        val responseData: String? = response.body()?.string()
                        Logger.printLog("Data APp Update", responseData)
                        // The response needs "version" and "status" keys holding integer strings;
                        // otherwise the parse throws and the catch below routes.
                        val jsonObject: JSONObject = JSONObject(responseData!!)
                        val version = jsonObject.getString("version")
                        // A server version above 3 with status 1 forces the update dialog
                        if (version.toInt() > 3) {
                            val status: String? = jsonObject.getString("status")
                            // For example version "4" with status "1" shows the dialog and posts
                            // no routing, status "0" routes after three seconds, and version "3"
                            // routes whatever the status.
                            if (status?.toInt() == 1) {
                                showUpdateDialog()
                            } else
                                handler.postDelayed(runnable, 3000)
                        } else
                            handler.postDelayed(runnable, 3000)
                    } catch (e: Exception) {
                        Logger.printLog("Data APp Update exc", e.message)
                        handler.postDelayed(runnable, 3000)
                    }
                } else
                    handler.postDelayed(runnable, 3000)
            }

            // Network or conversion failures still route, after the same three-second delay.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.printLog("Data APp Update error", t.message)
                handler.postDelayed(runnable, 3000)
            }
        })
    }

    /**
     * Shown only when the server forces an update; both buttons finish the activity, so the
     * routing runnable is never posted on this path.
     */
    private fun showUpdateDialog() {
        val alertDialog = AlertDialog.Builder(mActivity)
        alertDialog.setTitle("App Update")
        alertDialog.setMessage("A new version of Dhanrashi is available.\nPlease update your application to use the latest features.")
        alertDialog.setPositiveButton("Update", DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            try {
                mActivity.finish()
                // The store app link is tried first; when no app handles it, the catch opens the
                // store's web page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fintech.peday")))
            } catch (anfe: ActivityNotFoundException) {
                Logger.printLog("No APplication Found", "" + anfe.message)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fintech.peday")))
            }
        })

        // Exit only closes the dialog and finishes the activity.
        alertDialog.setNegativeButton("Exit", DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            mActivity.finish()
        })

        alertDialog.create().show()
    }
}

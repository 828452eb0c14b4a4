/*
 * Gates entry to the app on five runtime permissions. When all are granted, it routes the user
 * from stored session flags to the customer dashboard, the staff dashboard or sign-in. Each
 * proceed tap re-runs checkPermissions and asks for the permissions again while any are missing.
 */
package com.fintech.peday.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import java.util.Calendar

class PermissionFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        sharedPreferences = activity!!.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermissions()
        requireView().findViewById<AppCompatButton>(R.id.btnProceed).setOnClickListener {
            val hasPermission: Boolean = checkPermissions()
            if (hasPermission) {
                // If there is no session flag, or it is false, the user goes to sign-in whatever
                // the other flags say.
                if (sharedPreferences.getBoolean(ConstUtils.USER_SESSON, false)) {
                    // The default of true means a missing IS_USER_LOGIN key is treated as a
                    // customer.
                    if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) { //customer
                        FragmentUtils.openFragment(FragmentUtils._DASHBOARD_FRAG, Bundle())
                    } else { //agent
                        // Only the stored day-of-month number is compared with today's: a stored
                        // 14 on the 15th sends the agent to sign-in and stops location tracking,
                        // while a stored 14 on the 14th opens the staff dashboard.
                        val agent_login_date = sharedPreferences.getInt(ConstUtils.AGENT_LOGIN_DATE, 0)
                        Logger.printLog("callll111", "" + agent_login_date)
                        val cal = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                        Logger.printLog("cal222222", "" + cal)
                        if (agent_login_date != cal) {
                            // The service is stopped only when MainActivity reports it as running.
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
            } else {
                // The grant result is picked up on the next tap, which calls checkPermissions
                // again.
                requestPermissions(PERMISSIONS, 111)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._PERMISSION_FRAG
    }

    /**
     * Initialised when the fragment is constructed, so it is ready before onViewCreated first
     * calls checkPermissions.
     */
    val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Returns false at the first permission that is not granted and true only when all five are
     * granted.
     */
    private fun checkPermissions(): Boolean {
        var hasPermission = true
        for (permission in PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false
                return hasPermission
            }
        }
        return hasPermission
    }
}

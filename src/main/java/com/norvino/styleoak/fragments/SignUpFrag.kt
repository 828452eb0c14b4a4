/*
 * Collects sign-up details, checks them locally and registers the user through a Retrofit call.
 * onCreate caches the activity, progress indicator and preferences that later steps use, so it
 * runs before the button can fire. The button runs the checks and calls signUP only when all of
 * them pass. signUP reads the fields again and handles the reply in an asynchronous callback; on
 * success that callback stores the returned profile and login flags in preferences and opens the
 * dashboard.
 */
package com.norvino.styleoak.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.model.RegisterModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback

class SignUpFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        // The preferences file is named by the app name string, and the device id and messaging
        // token sent at sign-up are read from these same preferences.
        sharedPreferences = requireActivity().getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_signup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the mobile field from the "phone" argument; neither the mobile nor the referral
        // field is checked before sending.
        requireView().findViewById<EditText>(R.id.editMobile).setText(arguments?.getString("phone"))
        requireView().findViewById<AppCompatButton>(R.id.signUpBtn).setOnClickListener {
            // Checks run top to bottom and stop at the first failure, so a blank name is reported
            // before any email problem; a filled name with the email "a@b" fails only the pattern
            // check, because it has no dot after the @.
            when {
                requireView().findViewById<EditText>(R.id.editFullName).text.toString().isBlank() -> {
                    Logger.showToast(getString(R.string.Enter_Full_Name))
                }
                requireView().findViewById<EditText>(R.id.editEmail).text.toString().isBlank() -> {
                    Logger.showToast(getString(R.string.Enter_Email_Id))
                }
                !Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.editEmail).text.toString())
                    .matches() -> {
                    Logger.showToast(getString(R.string.Enter_Valid_Email_Id))
                }
                else -> {
                    signUP()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks this fragment as the current screen in FragmentUtils each time it resumes.
        FragmentUtils.currentScreen = FragmentUtils._SIGNUP_FRAG
    }

    private fun signUP() {
        customProgress.show()
        // Field values are read when the request is sent; "self" and "android" are fixed values,
        // and a missing device id or token is sent as an empty string.
        val call = RetrofitInstance.retrofitInstance.signUp(
            requireView().findViewById<EditText>(R.id.editFullName).text.toString(),
            requireView().findViewById<EditText>(R.id.editEmail).text.toString(),
            requireView().findViewById<EditText>(R.id.editMobile).text.toString(),
            requireView().findViewById<EditText>(R.id.editStaffReferral).text.toString(),
            "self",
            sharedPreferences.getString(ConstUtils.DEVICE_ID, ""),
            "android",
            sharedPreferences.getString(ConstUtils.FCM_TOKEN, "")
        )
        call.enqueue(object : Callback<RegisterModel?> {
            override fun onResponse(
                call: Call<RegisterModel?>,
                response: retrofit2.Response<RegisterModel?>
            ) {
                customProgress.dismiss()
                // The reply can arrive after the user has left. The progress indicator is
                // dismissed first in every case, and this guard keeps getString and navigation
                // from running on a detached fragment.
                if (FragmentUtils.isSafeFragment(this@SignUpFrag)) {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        // Only status 1 counts as success; a null body gives a null status and
                        // falls through to the else branch, which then shows a null message.
                        if (responseBody?.status == 1) {
                            val editor: SharedPreferences.Editor = sharedPreferences.edit()
                            // If data or customerId is null, the stored user id is null rather
                            // than an empty string.
                            editor.putString(
                                ConstUtils.USER_ID,
                                responseBody.data?.customerId?.toString()
                            )
                            editor.putString(ConstUtils.USER_NAME, responseBody.data?.firstname)
                            editor.putString(ConstUtils.USER_EMAIL, responseBody.data?.email)
                            editor.putString(ConstUtils.USER_PHONE, responseBody.data?.phone)
                            editor.putString(ConstUtils.USER_IMAGE, responseBody.data?.image)
                            editor.putBoolean(ConstUtils.USER_SESSON, true)
                            editor.putBoolean(ConstUtils.IS_USER_LOGIN, true)
                            // apply writes in the background, so the dashboard opens without
                            // waiting for the disk.
                            editor.apply()
                            FragmentUtils.openFragment(FragmentUtils._DASHBOARD_FRAG, Bundle())
                            Logger.showToast(getString(R.string.Registration_Successful))
                        } else
                            Logger.showToast(responseBody?.message)
                    } else
                        Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<RegisterModel?>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

}

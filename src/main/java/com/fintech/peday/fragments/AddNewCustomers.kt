/*
 * Registers a new customer in three server calls: it checks the name and email, sends an OTP to
 * the mobile number, verifies the six-digit OTP, and then submits the sign-up. One button drives
 * both phases. While the OTP field is hidden, a tap validates the form and sends the OTP. After a
 * successful send, the field is revealed and the identity fields are locked, so later taps verify.
 * Every response callback calls FragmentUtils.isSafeFragment before it touches any views, and
 * signUP reads the staff referral from the private shared preferences.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.model.RegisterModel
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNewCustomers : Fragment() {
    private lateinit var mActivity : Activity
    private lateinit var customProgress : CustomProgress
    private lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        // The preferences file is named after the app_name string; signUP reads the staff referral
        // code from it.
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_add_new_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the shared FragmentUtils.fm, so nothing happens if it is null.
        requireView().findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { FragmentUtils.fm?.popBackStack() }

        requireView().findViewById<AppCompatButton>(R.id.txtBtnAddNewCustomer)
            .setOnClickListener {

                // The OTP layout's visibility records the phase: it only becomes visible after
                // sendOtp succeeds, so a visible layout means this tap should verify rather than
                // send.
                if (requireView().findViewById<TextInputLayout>(R.id.otp_layout) != null && requireView().findViewById<TextInputLayout>(R.id.otp_layout).visibility == View.VISIBLE) {
                    // Accepts only exactly six characters; for example, "12345" shows the
                    // enter_valid_otp toast and makes no network call.
                    if (requireView().findViewById<EditText>(R.id.editOtp).text.toString().isNotEmpty()
                        &&
                        requireView().findViewById<EditText>(R.id.editOtp).text.toString().length == 6 ) {
                        verifyOtp()
                    } else
                        Logger.showToast(getString(R.string.enter_valid_otp))
                } else {
                    // The mobile number is sent as typed; only name and email go through
                    // isValidData.
                    if (isValidData()) sendOtp()
                }
            }
    }

   private fun sendOtp()
   {
       customProgress.show()

       RetrofitInstance.retrofitInstance.sendOtp(requireView().findViewById<EditText>(R.id.editMobile).text.toString())
           .enqueue(object : Callback<SendOtpModel> {
               override fun onResponse(
                   call: Call<SendOtpModel>,
                   response: Response<SendOtpModel>
               ) {
                   // The dialog is dismissed before the safety check, so it closes even if the
                   // fragment is no longer attached.
                   customProgress.dismiss()
                   if (!FragmentUtils.isSafeFragment(this@AddNewCustomers)) return
                   if (response.isSuccessful) {
                       // A successful HTTP response whose status is not 1 changes nothing, so the
                       // form stays in the send phase.
                       if (response.body()?.status == 1) {
                           requireView().findViewById<TextInputLayout>(R.id.otp_layout).visibility = View.VISIBLE
                           // Locking name, mobile and email keeps the verified number and the
                           // sign-up details equal to what the OTP was sent for.
                           requireView().findViewById<EditText>(R.id.editFullName).isEnabled = false
                           requireView().findViewById<EditText>(R.id.editMobile).isEnabled = false
                           requireView().findViewById<EditText>(R.id.editEmail).isEnabled = false

                           // Clears any digits left from an earlier attempt before focusing the
                           // field.
                           requireView().findViewById<EditText>(R.id.editOtp).setText("")
                           requireView().findViewById<EditText>(R.id.editOtp).requestFocus()

                           // Only the label changes here; the click handler decides the phase from
                           // the OTP layout, not from this text.
                           requireView().findViewById<AppCompatButton>(R.id.txtBtnAddNewCustomer).text = getString(R.string.verify_otp)

                       }
                   } else Logger.showToastError()
               }

               override fun onFailure(call: Call<SendOtpModel>, t: Throwable) {
                   customProgress.dismiss()
                   Logger.showToastError()
               }

           })
   }
    private fun verifyOtp()
    {
        customProgress.show()

        RetrofitInstance.retrofitInstance.verifyOTP(
            requireView().findViewById<EditText>(R.id.editMobile).text.toString(),
            requireView().findViewById<EditText>(R.id.editOtp).text.toString()
        ).enqueue(object : Callback<VerifyOtpModel> {
            override fun onResponse(
                call: Call<VerifyOtpModel>,
                response: Response<VerifyOtpModel>
            ) {
                // Dismissal happens per branch because the success path keeps the dialog open and
                // passes straight into signUP.
                if (!FragmentUtils.isSafeFragment(this@AddNewCustomers)) {
                    customProgress.dismiss()
                    return
                }
                if (response.isSuccessful) {
                    if (response.body()?.status == 1) {
                        // The progress dialog is still showing here; signUP shows it again and
                        // dismisses it when its call finishes.
                        signUP()
                    } else {
                        customProgress.dismiss()
                        Logger.showToast(getString(R.string.otp_verification_failed))
                    }
                } else {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            }

            override fun onFailure(call: Call<VerifyOtpModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }

        })
    }

    private fun isValidData(): Boolean
    {
        if (requireView().findViewById<EditText>(R.id.editFullName).text.toString().isBlank()) {
            Logger.showToast(getString(R.string.Enter_Full_Name))
            return false
        } else if (requireView().findViewById<EditText>(R.id.editEmail).text.toString()
                .isBlank()
        ) {
            Logger.showToast(getString(R.string.Enter_Email_Id))
            return false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.editEmail).text.toString())
                .matches()
        ) {
            Logger.showToast(getString(R.string.Enter_Valid_Email_Id))
            return false
        } else return true
    }


    private fun signUP()
    {
         customProgress.show()
         // The name, email and mobile are read from fields that sendOtp disabled, so they match
         // the verified request.
         RetrofitInstance.retrofitInstance.signUp(
             requireView().findViewById<EditText>(R.id.editFullName).text.toString(),
             requireView().findViewById<EditText>(R.id.editEmail).text.toString(),
             requireView().findViewById<EditText>(R.id.editMobile).text.toString(),
             sharedPreferences.getString(ConstUtils.STAFF_REFERRAL,"")!!,
             "agent", "temp_device_id", "android", "temp_token"
         ).enqueue(object : Callback<RegisterModel> {
             override fun onResponse(
                 call: Call<RegisterModel>,
                 response: Response<RegisterModel>
             ) {
                 // This dismissal also closes the dialog that was carried over from verifyOtp.
                 customProgress.dismiss()
                 if (FragmentUtils.isSafeFragment(this@AddNewCustomers)) {
                     if (response.isSuccessful) {
                         if (response.body()?.status == 1) {
                             Logger.showToast(getString(R.string.customer_added_successfully))
                             // On success the fragment pops itself off the back stack and returns
                             // to the previous screen.
                             FragmentUtils.fm?.popBackStack()
                         } else {
                             // Status other than 1 shows the server's own message, which may be
                             // null.
                             Logger.showToast(response.body()?.message)
                         }
                     } else {
                         Logger.showToastError()
                     }
                 }
             }

             // A transport failure leaves the OTP phase in place, so tapping again re-verifies the
             // OTP and then retries the sign-up.
             override fun onFailure(call: Call<RegisterModel>, t: Throwable) {
                 customProgress.dismiss()
                 Logger.showToastError()
             }

         })
    }
}

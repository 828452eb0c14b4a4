/*
 * Shows a checklist screen with a back arrow and three buttons, for personal, professional and
 * residential details, and each button opens its own detail fragment through FragmentUtils. Once
 * the view exists it fetches the user's KYC record with the stored user id. Each section whose
 * fields come back filled gets its button disabled and its done mark shown. When every section is
 * filled and the stored login flag is true, the back stack is popped twice. The activity, progress
 * dialog and preferences set in onCreate must exist before onViewCreated starts the request.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.model.CreateVirtualModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdditionalStepFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set only from the body of a successful KYC response, so reading it before the first response
     * arrives throws.
     */
    lateinit var model: KycDetailsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the fragment has no host activity at this point.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // The preferences file is named by the app_name string resource, and it later supplies
        // USER_ID and IS_USER_LOGIN.
        sharedPreferences =
            activity?.getSharedPreferences(
                getString(R.string.app_name), Context.MODE_PRIVATE
            )!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.frag_additional_step, container, false)
        // Views in this class are then looked up with findViewById, not through bound fields.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached here because requireView only returns a view after
        // onCreateView has finished.
        requireView().findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener {
                // fm is nullable, so if it is null the tap does nothing.
                FragmentUtils.fm?.popBackStack()
            }
        requireView().findViewById<AppCompatButton>(R.id.btn_personal_detail)
            .setOnClickListener {
                FragmentUtils.openFragment(FragmentUtils._PERSONAL_DETAIL_FRAG, Bundle())
            }
        requireView().findViewById<AppCompatButton>(R.id.btn_professional_detail)
            .setOnClickListener {
                FragmentUtils.openFragment(FragmentUtils._PROFESSIONAL_DETAIL_FRAG, Bundle())
            }
        requireView().findViewById<AppCompatButton>(R.id.btn_residential_detail)
            .setOnClickListener {
                FragmentUtils.openFragment(FragmentUtils._RESIDENTIAL_DETAIL_FRAG, Bundle())
            }
        // The fetch runs on every view creation, so each time the view is rebuilt the button
        // states are refreshed from the server.
        getKYCDetails()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current one each time it resumes.
        FragmentUtils.currentScreen = FragmentUtils._ADDITIONAL_DETAIL_FRAG
    }

    private fun getKYCDetails() {
        // The dialog is dismissed in both callbacks.
        customProgress.show()
        // If no user id is stored, an empty string is sent as the id.
        RetrofitInstance.retrofitInstance.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID,""))
            .enqueue(object : Callback<KycDetailsModel?> {
                override fun onResponse(
                    call: Call<KycDetailsModel?>,
                    response: Response<KycDetailsModel?>
                ) {
                    // Dismissed before the safety check, so the dialog closes even when the
                    // fragment can no longer touch its views.
                    customProgress.dismiss()

                    // Every view lookup below runs only when isSafeFragment passes for this
                    // fragment.
                    if (FragmentUtils.isSafeFragment(this@AdditionalStepFrag)) {
                        if (response.isSuccessful) {
                            // A successful response with an empty body throws here.
                            model = response.body()!!
                            // Only status 1 marks sections done, and any other status re-enables
                            // all three buttons and hides their marks.
                            if (model.status == 1) {
                                // Both names must have non-blank text. For example, fatherName
                                // "Ravi" with motherName " " leaves the personal button enabled.
                                if (!model.data?.fatherName.isNullOrBlank() && !model.data?.motherName.isNullOrBlank()) {
                                    requireView().findViewById<AppCompatButton>(R.id.btn_personal_detail)
                                        .isEnabled = false
                                    requireView().findViewById<ImageView>(R.id.imgPersonalDone)
                                        .visibility =
                                        View.VISIBLE
                                }
                                // isNullOrEmpty is checked first, so index 0 is read only from a
                                // non-empty list, and only the first entry's company_name counts.
                                if (!model.data?.professionalDetail.isNullOrEmpty() && !model.data?.professionalDetail!![0].company_name.isNullOrBlank()) {
                                    requireView().findViewById<AppCompatButton>(R.id.btn_professional_detail)
                                        .isEnabled = false
                                    requireView().findViewById<ImageView>(R.id.imgProfessionalDone)
                                        .visibility =
                                        View.VISIBLE
                                }
                                // All four address fields must be non-blank for the residential
                                // step to count as done.
                                if (!model.data?.address1.isNullOrBlank() && !model.data?.address2.isNullOrBlank()
                                    && !model.data?.city.isNullOrBlank() && !model.data?.state.isNullOrBlank()
                                ) {
                                    requireView().findViewById<AppCompatButton>(R.id.btn_residential_detail)
                                        .isEnabled = false
                                    requireView().findViewById<ImageView>(R.id.imgResidentialDone)
                                        .visibility =
                                        View.VISIBLE
                                }

                                // All steps complete: leave this screen and the one that opened it
                                if (!model.data?.fatherName.isNullOrBlank() && !model.data?.motherName.isNullOrBlank()
                                    && !model.data?.professionalDetail.isNullOrEmpty() && !model.data?.professionalDetail!![0].company_name.isNullOrBlank()
                                    && !model.data?.address1.isNullOrBlank() && !model.data?.address2.isNullOrBlank()
                                    && !model.data?.city.isNullOrBlank() && !model.data?.state.isNullOrBlank()
                                    && sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)
                                ) {
                                    // getBoolean defaults to true, so a missing login flag still
                                    // allows these two pops.
                                    FragmentUtils.fm?.popBackStack()
                                    FragmentUtils.fm?.popBackStack()
                                }
                            } else {
                                // Resets the screen so every step is open again with no done
                                // marks.
                                requireView().findViewById<AppCompatButton>(R.id.btn_personal_detail)
                                    .isEnabled = true
                                requireView().findViewById<ImageView>(R.id.imgPersonalDone).visibility =
                                    View.GONE
                                requireView().findViewById<AppCompatButton>(R.id.btn_professional_detail)
                                    .isEnabled = true
                                requireView().findViewById<ImageView>(R.id.imgProfessionalDone)
                                    .visibility = View.GONE
                                requireView().findViewById<AppCompatButton>(R.id.btn_residential_detail)
                                    .isEnabled = true
                                requireView().findViewById<ImageView>(R.id.imgResidentialDone)
                                    .visibility = View.GONE
                            }
                        } else {
                            // For a non-2xx response only a generic error toast appears, and the
                            // buttons keep their current state.
                            Logger.showToastError()
                        }
                    }
                }

                // On a network or parsing failure the screen only shows an error toast and stays
                // open.
                override fun onFailure(call: Call<KycDetailsModel?>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Asks the server to create a virtual account for the stored user id, then pops two back-stack
     * entries whatever the outcome.
     */
    private fun createVirtualAccount() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.createVANew(sharedPreferences.getString(ConstUtils.USER_ID,""))
            .enqueue(object : Callback<CreateVirtualModel?> {
                override fun onResponse(
                    call: Call<CreateVirtualModel?>,
                    response: Response<CreateVirtualModel?>
                ) {
                    // The response's status and body are not read, so any HTTP reply, error codes
                    // included, leads to the two pops.
                    FragmentUtils.fm?.popBackStack()
                    FragmentUtils.fm?.popBackStack()
                }

                override fun onFailure(call: Call<CreateVirtualModel?>, t: Throwable) {
                    // On failure the user sees this toast before the same two pops.
                    Logger.showToast("Virtual Account not created")
                    FragmentUtils.fm?.popBackStack()
                    FragmentUtils.fm?.popBackStack()
                }
            })
    }
}

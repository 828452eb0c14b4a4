/*
 * Shows a checklist of KYC documents (Aadhaar, PAN, selfie, video, cheque, signature, bank
 * statement) and the button that moves on to additional details. Once the view exists it requests
 * the user's KYC details, then marks each document as done or still to upload and greys out the
 * Apply button while anything is missing. Clicks on the upload rows open upload screens through
 * FragmentUtils, some behind a guidelines dialog. The fetched model is shared state: the network
 * callback writes it, and isShowDialog and the Aadhaar click read it. onCreate must run before
 * onViewCreated, because the request uses the progress dialog and preferences that onCreate sets
 * up.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.databinding.DialogGuideLinesBinding
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KYCFormFrag : Fragment() {
    /**
     * Host activity, captured in onCreate; it is the context for the progress dialog and the
     * guidelines AlertDialog.
     */
    lateinit var mActivity: Activity
    /**
     * Shown when the KYC request starts and dismissed in both network callbacks.
     */
    lateinit var customProgress: CustomProgress
    /**
     * Latest KYC details. It is assigned only in onResponse, so every reader checks
     * ::model.isInitialized or runs after that assignment.
     */
    lateinit var model: KycDetailsModel
    /**
     * Read for the user id sent with the KYC request and for the IS_USER_LOGIN flag, which decides
     * the bank-statement row and the pop-back at the end of onResponse.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        // The preferences file is named after the app_name string resource and is private to the
        // app.
        sharedPreferences =
            requireActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to container; the fragment manager adds the
        // returned view.
        val view = inflater.inflate(R.layout.frag_kyc_form, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow pops FragmentUtils.fm's back stack; when fm is null, the safe call makes
        // the click do nothing.
        requireView().findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { FragmentUtils.fm?.popBackStack() }

        // model is assigned only when this response succeeds; until then the click handlers below
        // treat every document as missing.
        getKYCDetails()

        // The Aadhaar row is the only one that forwards data. It passes the stored front and back
        // values under the keys "front" and "back". Each may be null, and both are left out
        // entirely while the model has not loaded.
        requireView().findViewById<RelativeLayout>(R.id.btnUploadAadhaar)
            .setOnClickListener {
                val bundle = Bundle()
                if (::model.isInitialized) {
                    bundle.putString("front", model.data?.aadhaarFront)
                    bundle.putString("back", model.data?.aadhaarBack)
                }
                if (isShowDialog()) {
                    showGuidelinesPopup(FragmentUtils._AADHAAR_UPLOAD_FRAG, bundle)
                } else {
                    FragmentUtils.openFragment(FragmentUtils._AADHAAR_UPLOAD_FRAG, bundle)
                }
            }
        // PAN, selfie, video and cheque follow the same pattern: they go through the guidelines
        // dialog when isShowDialog holds, and otherwise open directly with an empty bundle.
        requireView().findViewById<RelativeLayout>(R.id.btnUploadPancard).setOnClickListener {
            if (isShowDialog()) {
                showGuidelinesPopup(FragmentUtils._PANCARD_UPLOAD_FRAG, Bundle())
            } else {
                FragmentUtils.openFragment(FragmentUtils._PANCARD_UPLOAD_FRAG, Bundle())
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.btnUploadSelfie).setOnClickListener {
            if (isShowDialog()) {
                showGuidelinesPopup(FragmentUtils._SELFIE_UPLOAD_FRAG, Bundle())
            } else {
                FragmentUtils.openFragment(FragmentUtils._SELFIE_UPLOAD_FRAG, Bundle())
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.btnUploadVideo).setOnClickListener {
            if (isShowDialog()) {
                showGuidelinesPopup(FragmentUtils._VIDEO_UPLOAD, Bundle())
            } else {
                FragmentUtils.openFragment(FragmentUtils._VIDEO_UPLOAD, Bundle())
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.btnUploadCheque).setOnClickListener {
            if (isShowDialog()) {
                showGuidelinesPopup(FragmentUtils._CHEQUE_UPLOAD, Bundle())
            } else {
                FragmentUtils.openFragment(FragmentUtils._CHEQUE_UPLOAD, Bundle())
            }
        }

        // Signature and bank statement always open directly and never show the guidelines dialog.
        requireView().findViewById<RelativeLayout>(R.id.btnUploadSignature).setOnClickListener {
            FragmentUtils.openFragment(FragmentUtils._SIGNATURE_UPLOAD_FRAG, Bundle())
        }
        requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).setOnClickListener {
            FragmentUtils.openFragment(FragmentUtils._STATEMENT_FRAG, Bundle())
        }
        // Nothing in this file enables this button. getKYCDetails only disables it and greys it
        // out, so its enabled state otherwise comes from the layout.
        requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).setOnClickListener {
            FragmentUtils.openFragment(FragmentUtils._ADDITIONAL_DETAIL_FRAG, Bundle())
        }
    }

    /**
     * True only when nothing has been uploaded yet: at least one Aadhaar side is blank and PAN,
     * selfie, video and cheque are all empty. For example, with the front set, the back blank and
     * everything else blank, it returns true; once PAN is set, it returns false. Signature and
     * bank statement are not considered. Before the details have arrived, or when they failed, it
     * returns true.
     */
    fun isShowDialog(): Boolean {
        // No details yet (still loading, or the call failed), so the dialog is shown.
        if (!::model.isInitialized) return true
        return if (model.data?.aadhaarFront.isNullOrBlank() || model.data?.aadhaarBack.isNullOrBlank()) {
            model.data?.pan.isNullOrBlank() && model.data?.image.isNullOrBlank() && model.data?.video.isNullOrBlank() && model.data?.chequeUpload.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._KYC_FORM_FRAG
    }

    private fun getKYCDetails() {
        // The progress dialog is shown before the asynchronous call and dismissed in both
        // callbacks.
        customProgress.show()
        // The user id falls back to "" when the preference is missing, and the request is still
        // sent.
        RetrofitInstance.retrofitInstance.getKycDetails(
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        ).enqueue(object : Callback<KycDetailsModel> {
            override fun onResponse(
                call: Call<KycDetailsModel>,
                response: Response<KycDetailsModel>
            ) {
                // Dismissed before the fragment check, so the progress dialog closes even when the
                // view is no longer usable.
                customProgress.dismiss()
                // Every view update below runs only when FragmentUtils.isSafeFragment accepts this
                // fragment, because they all go through requireView().
                if (FragmentUtils.isSafeFragment(this@KYCFormFrag)) {
                    if (response.isSuccessful) {
                        // Stored before the UI is updated, so later clicks on the Aadhaar row and
                        // calls to isShowDialog see these details.
                        model = response.body()!!
                        // Any status other than 1 resets the five main documents to "to upload":
                        // the rows are shown, the ticks hidden and Apply greyed out. The signature
                        // and bank rows keep their layout state on this path.
                        if (model.status != 1) {
                            requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                            requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                            requireView().findViewById<RelativeLayout>(R.id.btnUploadAadhaar).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.imgAadhaarDone).visibility = View.GONE

                            requireView().findViewById<RelativeLayout>(R.id.btnUploadPancard).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.imgPanDone).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.btnUploadSelfie).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.imgSelfieDone).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.btnUploadVideo).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.imgVideoDone).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.btnUploadCheque).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.imgChequeDone).visibility =
                                View.GONE
                        } else {
                            // Each document below is handled the same way. If it is missing, its
                            // row is shown and enabled, its tick hidden, and Apply disabled and
                            // greyed. If it is present, its row is disabled and its tick shown. A
                            // single missing document is enough to leave Apply disabled.
                            if (model.data?.aadhaarFront.isNullOrBlank() || model.data?.aadhaarBack.isNullOrBlank()) {
                                // Aadhaar counts as missing when either side is null or blank. For
                                // example, a front value with an empty back still leaves the row
                                // open.
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadAadhaar).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgAadhaarDone).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadAadhaar).isEnabled = true
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadAadhaar).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgAadhaarDone).visibility = View.VISIBLE
                            }

                            if (model.data?.pan.isNullOrBlank()) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadPancard).visibility = View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadPancard).isEnabled = true
                                requireView().findViewById<ImageView>(R.id.imgPanDone).visibility = View.GONE
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList =
                                    ColorStateList.valueOf(Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadPancard).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgPanDone).visibility = View.VISIBLE
                            }

                            if (model.data?.image.isNullOrBlank()) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSelfie).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgSelfieDone).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSelfie).isEnabled = true
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(
                                    Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSelfie).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgSelfieDone).visibility = View.VISIBLE
                            }

                            if (model.data?.video.isNullOrBlank()) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadVideo).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgVideoDone).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadVideo).isEnabled = true
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(
                                    Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadVideo).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgVideoDone).visibility = View.VISIBLE
                            }

                            // Cheque, signature and bank statement are tested with isNullOrEmpty,
                            // while the earlier documents use isNullOrBlank.
                            if (model.data?.chequeUpload.isNullOrEmpty()) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadCheque).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgChequeDone).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadCheque).isEnabled = true

                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadCheque).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgChequeDone).visibility = View.VISIBLE
                            }

                            if (model.data?.signature.isNullOrEmpty()) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSignature).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.imgSignatureDone).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSignature).isEnabled = true
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadSignature).isEnabled = false
                                requireView().findViewById<ImageView>(R.id.imgSignatureDone).visibility = View.VISIBLE
                            }

                            // If IS_USER_LOGIN is true, or absent (the default is true), the
                            // bank-statement row is hidden and does not affect Apply.
                            if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).visibility = View.GONE
                            } else {
                                requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).visibility = View.VISIBLE

                                // The tick uses isNullOrEmpty while the check further down uses
                                // isNullOrBlank. For a bank statement of " ", the tick is shown
                                // and the row disabled, and that later check does not grey out
                                // Apply.
                                if (model.data?.bankStatement.isNullOrEmpty()) {
                                    requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).visibility = View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.imgBankDone).visibility = View.GONE

                                    requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                    requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)

                                } else {
                                    // The row stays visible but is disabled once a statement
                                    // exists, like the other completed documents.
                                    requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).isEnabled = false
                                    requireView().findViewById<RelativeLayout>(R.id.btnUploadBank).visibility = View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.imgBankDone).visibility = View.VISIBLE
                                }
                            }

                            //BLOCK ADDITIONAL DETAILS
                            if (model.data?.fatherName.isNullOrBlank() || model.data?.motherName.isNullOrBlank() || model.data!!.professionalDetail.isNullOrEmpty()
                                || model.data!!.professionalDetail!![0].company_name.isNullOrBlank() || model.data?.address1.isNullOrBlank()
                                || model.data?.address2.isNullOrBlank() || model.data?.city.isNullOrBlank()
                                || model.data?.state.isNullOrBlank()
                            )
                            else

                                if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
                                    // A logged-in user (flag true or absent) whose additional
                                    // details are complete is sent back from this screen as soon
                                    // as the details load.
                                    FragmentUtils.fm?.popBackStack()
                                } else {
                                    // Otherwise, with both the additional details and a non-blank
                                    // bank statement present, Apply is disabled.
                                    if (!model.data?.bankStatement.isNullOrBlank()) {
                                        requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).isEnabled = false
                                        requireView().findViewById<AppCompatButton>(R.id.btnApplyNew).backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                                    }
                                }
                        }
                    } else {
                        // An HTTP error response only shows a toast. The model keeps its earlier
                        // value, or stays unassigned.
                        Logger.showToastError()
                    }
                }
            }

            // Network or conversion failure: the progress dialog is closed and a toast shown, and
            // no views are touched.
            override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }


    /**
     * Shows the guidelines dialog, which gates navigation to screen: the target is opened with
     * bundle only after the checkbox is ticked and Yes is pressed.
     */
    fun showGuidelinesPopup(screen: Int, bundle: Bundle) {
        val builder = AlertDialog.Builder(mActivity)
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dBinder = DialogGuideLinesBinding.inflate(layoutInflater, null, false)
        builder.setView(dBinder.root)
        // The dialog is created before the listeners are attached so that they can dismiss it.
        val dialog = builder.create()
        dBinder.txtYoutubePlay.setOnClickListener {
            val appIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + id)
            )
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id)
            )
            // The vnd.youtube intent is tried first. If no installed app handles it, startActivity
            // throws ActivityNotFoundException and the http watch URL is opened instead.
            try {
                requireContext().startActivity(appIntent)
            } catch (ex: ActivityNotFoundException) {
                requireContext().startActivity(webIntent)
            }

        }
        dBinder.txtYes.setOnClickListener {
            // Without the checkbox, the dialog stays open, a toast is shown and no screen opens.
            if (dBinder.check.isChecked) {
                dialog.dismiss()
                FragmentUtils.openFragment(screen, bundle)
            } else {
                Logger.showToast("Accept guidelines to proceed")
            }
        }
        // No closes the dialog without navigating anywhere.
        dBinder.txtNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}

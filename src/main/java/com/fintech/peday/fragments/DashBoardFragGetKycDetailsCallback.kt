/*
 * Handles the Retrofit reply to the dashboard's KYC details request and turns it into what the
 * dashboard shows. onResponse runs with the DashBoardFrag as receiver and stores the body in the
 * fragment's model field. It shows a disclaimer dialog while a preference flag reads true, then
 * puts the user in one of three tiers based on which profile, address and bank statement fields
 * are filled in; within the fullest tier, four verification flags refine the state. Each tier
 * shows or hides layouts and sets the text, tint and enabled state of the action buttons, and
 * later writes in a branch override earlier ones on the same view. An unsuccessful response or a
 * transport failure calls getKYCDetails on the fragment again, and status 2 logs the user out.
 */
package com.fintech.peday.fragments

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fintech.peday.R
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback bound to one DashBoardFrag instance; it reads and writes that fragment's
 * fields (model, customProgress, sharedPreferences, mActivity) and calls its methods
 * (getKYCDetails, updateKycPanPopup, createVirtualAccount), so it is only meaningful while that
 * fragment is alive.
 */
class DashBoardFragGetKycDetailsCallback(val dashBoardFrag: DashBoardFrag) : Callback<KycDetailsModel> {

    /**
     * Builds the dashboard state from the KYC reply. The order is: stop the spinners, store the
     * model, maybe show the disclaimer, then choose a tier and apply its view changes. Nothing
     * below runs if the fragment check fails, so a reply that arrives late is dropped without any
     * retry.
     */
    override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
        // Inside this block, unqualified names such as model, requireView, getString and
        // sharedPreferences resolve on the fragment, which is why the callback itself must be
        // named with this@ when it is passed to the dialog listener.
        with(dashBoardFrag) {
            // The safety check wraps both the success path and the retry path. An unsuccessful
            // response that arrives when the fragment does not pass FragmentUtils.isSafeFragment
            // therefore triggers no new request.
            if (FragmentUtils.isSafeFragment(dashBoardFrag)) {
                if (response.isSuccessful) {
                    // The progress dialog is dismissed only on a successful HTTP response. On an
                    // unsuccessful one it stays up while getKYCDetails is called again further
                    // down.
                    customProgress.dismiss()
                    // The pull-to-refresh indicator is stopped here so a manual refresh ends once
                    // the data arrives, whatever tier the data later selects.
                    val swipeRefreshLayout =
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                    swipeRefreshLayout?.isRefreshing = false

                    // The parsed body replaces the fragment's model field, so other fragment code
                    // that reads model sees this reply from now on.
                    model = response.body()!!
                    // Only status 1 drives the dashboard and status 2 forces a logout. Any other
                    // status leaves the views as they were, apart from the spinners already
                    // stopped above.
                    if (model.status == 1) {
                        // The disclaimer is shown whenever the SHOW_DISCLAIMER preference is true,
                        // which is also the default when the key has never been written. It is
                        // shown on every reply until something stores false.
                        if (sharedPreferences.getBoolean(
                                ConstUtils.SHOW_DISCLAIMER,
                                true
                            )
                        ) {
                            // The dialog is built on the fragment's mActivity. Its only button
                            // hands the click to a DashBoardFragKycDisclaimerListener that holds
                            // this callback.
                            val alertDialogBuilder = AlertDialog.Builder(mActivity)
                            alertDialogBuilder.setTitle("Disclaimer")
                            alertDialogBuilder.setMessage("Acme Lending Company do not store any personal information.")
                            alertDialogBuilder.setPositiveButton(
                                getString(R.string.ok),
                                DashBoardFragKycDisclaimerListener(this@DashBoardFragGetKycDetailsCallback)
                            )
                            // A non-cancelable dialog ignores back presses and taps outside it, so
                            // it closes only through the OK button and its listener.
                            alertDialogBuilder.setCancelable(false)
                            val alertDialog = alertDialogBuilder.create()
                            alertDialog.show()
                        }
                        // data may be null, and the checks below use safe calls so that a null
                        // data fails every isNullOrBlank test and falls to the last tier. The
                        // first tier needs fatherName, motherName, the first professionalDetail
                        // company_name, address1, address2, city, state and bankStatement all
                        // non-blank. The second tier needs the same fields except bankStatement.
                        // For example, every field filled in but a blank bankStatement selects the
                        // second tier. The professionalDetail index is read only after the
                        // isNullOrEmpty test has passed, because && short-circuits.
                        val data: KycDetailsModel.Data? = model.data
                        // Profile, address and bank statement are all filled in
                        if (!data?.fatherName.isNullOrBlank() && !data?.motherName.isNullOrBlank() && !data?.professionalDetail.isNullOrEmpty() && !data?.professionalDetail!![0].company_name.isNullOrBlank() && !data?.address1.isNullOrBlank()
                            && !data?.address2.isNullOrBlank() && !data?.city.isNullOrBlank() && !data?.state.isNullOrBlank()
                            && !data?.bankStatement.isNullOrBlank()
                        ) {
                            // The four flags are compared as the string "1". With approved="1",
                            // aadharVerified="1", panVerified="0" and bankStatementVerified="1",
                            // this test fails and the partial-verification branch further down
                            // runs instead.
                            if (data?.approved!! == "1" && data?.aadharVerified!! == "1"
                                && data?.panVerified!! == "1" && data?.bankStatementVerified!! == "1"
                            ) {
                                // Fully verified: the dashboard and statement upload sections and
                                // the Upload button are shown, and the alternative btnApplyNew is
                                // hidden.
                                requireView().findViewById<LinearLayout>(R.id.layoutDashboard).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layoutStatementUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<AppCompatButton>(R.id.btnUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<Button>(R.id.btnApplyNew).visibility =
                                    View.GONE
                                // On approval, the Apply button reads approved in the primary
                                // tint. Otherwise it reads pending in dark grey. Both states
                                // disable the button.
                                if (data?.approved!! == "1" && data?.aadharVerified!! == "1" && data?.panVerified!! == "1") {
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.colorPrimary
                                        )
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                        .setText(getString(R.string.approved))
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                        false
                                } else {
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.dark_grey
                                        )
                                }

                                // The Upload button text and tint follow bankStatementVerified
                                // alone: approved in the primary tint for "1", pending in dark
                                // grey otherwise. It is disabled either way.
                                if (data?.bankStatementVerified!! == "1") {
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                        .setText(getString(R.string.approved))
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.colorPrimary
                                        )
                                } else {
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.dark_grey
                                        )
                                }
                                // canApplyLoan is a nullable flag on the model and is unwrapped
                                // with !!. This branch only ever shows layoutApplyLoan and never
                                // hides it, so a section left visible by an earlier render stays
                                // visible.
                                if (model.canApplyLoan!!) {
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.VISIBLE
                                }
                                // The due-EMI notice section appears when the dueEmi list has at
                                // least one entry. As with the loan section, it is never hidden
                                // here.
                                if (data?.dueEmi!!.size > 0) {
                                    requireView().findViewById<LinearLayout>(R.id.layoutNotice).visibility =
                                        View.VISIBLE
                                }
                                // The address verification section is hidden for every verified
                                // user in this branch.
                                requireView().findViewById<LinearLayout>(R.id.layoutVerifyAddress).visibility =
                                    View.GONE


                                // An empty panData string opens the PAN update popup instead of
                                // caching the virtual account. A null panData gives null for the
                                // length, which does not equal 0, so it takes the caching path.
                                if (data?.panData?.length == 0)
                                    updateKycPanPopup()
                                else {
                                    // When at least one virtual account exists, the fields of the
                                    // first entry are cached in shared preferences. When the list
                                    // is empty, createVirtualAccount is called only after
                                    // ConstUtils.virtualAccountHitCount has risen above 2;
                                    // otherwise nothing happens on this reply.
                                    if (data?.virtualAccount?.size!! > 0) {
                                        val editor = sharedPreferences.edit()
                                        // The UPI handle is written only when it is non-blank, so
                                        // a previously stored USER_UPI value remains when the new
                                        // one is missing. The other three keys are always
                                        // overwritten.
                                        if (!data?.virtualAccount!![0].vpa.isNullOrBlank())
                                            editor.putString(
                                                ConstUtils.USER_UPI,
                                                data?.virtualAccount!![0].vpa
                                            )
                                        editor.putString(
                                            ConstUtils.USER_VA_ID,
                                            data?.virtualAccount!![0].virtualAccountsId
                                        )
                                        editor.putString(
                                            ConstUtils.USER_VA_NUMBER,
                                            data?.virtualAccount!![0].virtualAccountNumber
                                        )
                                        editor.putString(
                                            ConstUtils.USER_VA_IFSC,
                                            data?.virtualAccount!![0].vaIFSCCode
                                        )
                                        // apply writes the batched edits asynchronously. Code that
                                        // reads these keys right after this call sees the new
                                        // values through the same SharedPreferences instance.
                                        editor.apply()
                                    } else if (ConstUtils.virtualAccountHitCount > 2) createVirtualAccount()
                                }
                            } else {
                                // Details complete but at least one of the four flags is not "1":
                                // the same sections are shown as in the verified case, and the
                                // Apply and Upload buttons are made visible explicitly before
                                // their states are set.
                                requireView().findViewById<LinearLayout>(R.id.layoutDashboard).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layoutStatementUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<AppCompatButton>(R.id.btnApply).visibility =
                                    View.VISIBLE
                                requireView().findViewById<AppCompatButton>(R.id.btnUpload).visibility =
                                    View.VISIBLE
                                requireView().findViewById<Button>(R.id.btnApplyNew).visibility =
                                    View.GONE

                                // Here the Apply approval also decides the loan section: visible
                                // when approved, gone otherwise. The bank statement check below
                                // writes the same section again and overrides this.
                                if (data?.approved!! == "1" && data?.aadharVerified!! == "1" && data?.panVerified!! == "1") {
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.colorPrimary
                                        )
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                        .setText(getString(R.string.approved))
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                        false
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.VISIBLE
                                } else {
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.GONE
                                }

                                // Trace with the first three flags "1" and bankStatementVerified
                                // "0": the approval step above shows layoutApplyLoan, then this
                                // else hides it. The canApplyLoan check at the end of the branch
                                // can show it again, because the last write on a view wins.
                                if (data?.bankStatementVerified!! == "1") {
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                        .setText(getString(R.string.approved))
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.colorPrimary
                                        )
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.VISIBLE
                                } else {
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            activity!!,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.GONE
                                }
                                // The address verification section is hidden in this branch as
                                // well, before the loan and rejection overrides that follow.
                                requireView().findViewById<LinearLayout>(R.id.layoutVerifyAddress).visibility =
                                    View.GONE
                                // canApplyLoan has the final say for showing the loan section, so
                                // a true flag shows it even when the verification checks above
                                // have just hidden it.
                                if (model.canApplyLoan!!) {
                                    requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                        View.VISIBLE
                                }
                                // A non-blank remark shows the rejection section with that text.
                                // Because it runs last, it turns Apply, Upload, Verify Address,
                                // Apply Loan and View Notice into disabled, dark grey "pending"
                                // buttons, overriding any approved state set above.
                                if (!data?.remark.isNullOrBlank()) {
                                    requireView().findViewById<LinearLayout>(R.id.layoutReject).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.txtRejectReason).text =
                                        data?.remark
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                        .setText(getString(R.string.pending))

                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                        false
                                    requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                        .setText(getString(R.string.pending))

                                    requireView().findViewById<Button>(R.id.btnVerifyAddress)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<Button>(R.id.btnVerifyAddress).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<Button>(R.id.btnVerifyAddress).isEnabled =
                                        false

                                    requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan).isEnabled =
                                        false

                                    requireView().findViewById<Button>(R.id.btnViewNotice)
                                        .setText(getString(R.string.pending))
                                    requireView().findViewById<Button>(R.id.btnViewNotice).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            mActivity,
                                            R.color.dark_grey
                                        )
                                    requireView().findViewById<Button>(R.id.btnViewNotice).isEnabled =
                                        false
                                }
                            }
                        } else if (!data?.fatherName.isNullOrBlank() && !data?.motherName.isNullOrBlank() && !data?.professionalDetail.isNullOrEmpty() && !data?.professionalDetail!![0].company_name.isNullOrBlank()
                            && !data?.address1.isNullOrBlank() && !data?.address2.isNullOrBlank() && !data?.city.isNullOrBlank() && !data?.state.isNullOrBlank()
                        ) {
                            // Profile and address filled in, bank statement still missing
                            requireView().findViewById<LinearLayout>(R.id.layoutDashboard).visibility =
                                View.VISIBLE
                            // Apply stays visible but reads pending and is disabled in dark grey.
                            // The upload section is offered so the missing bank statement can be
                            // provided, and the loan section is hidden.
                            requireView().findViewById<AppCompatButton>(R.id.btnApply).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnApplyNew).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                .setText(getString(R.string.pending))
                            requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                ContextCompat.getColorStateList(
                                    mActivity,
                                    R.color.dark_grey
                                )
                            requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                false
                            requireView().findViewById<LinearLayout>(R.id.layoutStatementUpload).visibility =
                                View.VISIBLE
                            requireView().findViewById<AppCompatButton>(R.id.btnUpload).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                View.GONE
                            // Same rejection override as in the partial-verification branch: the
                            // remark is shown and all five action buttons are forced to a
                            // disabled, dark grey pending state.
                            if (!data?.remark.isNullOrBlank()) {
                                requireView().findViewById<LinearLayout>(R.id.layoutReject).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.txtRejectReason).text =
                                    data?.remark
                                requireView().findViewById<AppCompatButton>(R.id.btnApply).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        mActivity,
                                        R.color.dark_grey
                                    )
                                requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                    false
                                requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                    .setText(getString(R.string.pending))

                                requireView().findViewById<AppCompatButton>(R.id.btnUpload).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        mActivity,
                                        R.color.dark_grey
                                    )
                                requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                    false
                                requireView().findViewById<AppCompatButton>(R.id.btnUpload)
                                    .setText(getString(R.string.pending))

                                requireView().findViewById<Button>(R.id.btnVerifyAddress)
                                    .setText(getString(R.string.pending))
                                requireView().findViewById<Button>(R.id.btnVerifyAddress).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        mActivity,
                                        R.color.dark_grey
                                    )
                                requireView().findViewById<Button>(R.id.btnVerifyAddress).isEnabled =
                                    false

                                requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan)
                                    .setText(getString(R.string.pending))
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        mActivity,
                                        R.color.dark_grey
                                    )
                                requireView().findViewById<AppCompatButton>(R.id.btnApplyLoan).isEnabled =
                                    false

                                requireView().findViewById<Button>(R.id.btnViewNotice)
                                    .setText(getString(R.string.pending))
                                requireView().findViewById<Button>(R.id.btnViewNotice).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        mActivity,
                                        R.color.dark_grey
                                    )
                                requireView().findViewById<Button>(R.id.btnViewNotice).isEnabled =
                                    false
                            }
                        } else {
                            // Incomplete profile or address, or no data at all: Apply and
                            // btnApplyNew are shown, Apply is re-enabled with the apply-now text,
                            // and the upload and loan sections are hidden. This reverses the
                            // disabled state that an earlier render in another tier may have left.
                            requireView().findViewById<LinearLayout>(R.id.layoutDashboard).visibility =
                                View.VISIBLE
                            requireView().findViewById<AppCompatButton>(R.id.btnApply).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btnApplyNew).visibility =
                                View.VISIBLE
                            requireView().findViewById<AppCompatButton>(R.id.btnApply)
                                .setText(getString(R.string.apply_now))
                            requireView().findViewById<AppCompatButton>(R.id.btnApply).isEnabled =
                                true
                            requireView().findViewById<LinearLayout>(R.id.layoutStatementUpload).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatButton>(R.id.btnUpload).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.layoutApplyLoan).visibility =
                                View.GONE
                        }
                    } else if (model.status == 2) {
                        // Status 2 ends the session through FragmentUtils.logoutUser using the
                        // fragment's activity. No view updates run for this status.
                        FragmentUtils.logoutUser(mActivity)
                    }
                } else {
                    // An unsuccessful HTTP response simply repeats the request through the
                    // fragment. The progress dialog is not dismissed, and each further failure
                    // repeats the request again.
                    getKYCDetails()
                }
            }
        }
    }

    /**
     * A transport or parsing failure re-requests the KYC details right away through the fragment.
     * Unlike onResponse, this path runs without the fragment safety check.
     */
    override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
        dashBoardFrag.getKYCDetails()
    }
}

/*
 * Fills the profile screen of MyProfileDetails with KYC data returned by a Retrofit call. Every
 * response or failure first dismisses the activity's progress dialog. On success the body is
 * stored in activity.userModel. When its status is 1, the code writes the personal, professional
 * and residential fields into the screen's views and loads the profile photo with Glide. The
 * IS_USER_LOGIN preference then decides whether the branch id row and the extra address and phone
 * sections are shown. Those sections get click listeners that are handed this callback, and
 * through it the activity and its userModel.
 */
package com.fintech.peday.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KycDetailsCallback(private val activity: MyProfileDetails) : Callback<KycDetailsModel> {
    /**
     * Exposes the wrapped activity to code that holds this callback, such as the address, mobile
     * and dial listeners built below with this@KycDetailsCallback.
     */
    val profile: MyProfileDetails get() = activity

    override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
        // Dismissed before any other step, so the dialog closes whether the response succeeded or
        // not.
        activity.customProgress.dismiss()
        // A non-2xx response skips all view updates, and the else branch only shows Logger's error
        // toast.
        if (response.isSuccessful) {
            // The body is kept on the activity so later code can read it. A successful response
            // with a null body throws here.
            activity.userModel = response.body()!!
            // Any status other than 1 leaves the screen unchanged and shows no toast.
            if (activity.userModel.status == 1) {
                // A missing IS_USER_LOGIN key counts as logged in, as in the check further down.
                if (!activity.sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
                    // Reached only when the preference is stored as false. The customer and branch
                    // id rows are shown with their values.
                    activity.findViewById<RelativeLayout>(R.id.layoutCustomerId).visibility = View.VISIBLE
                    activity.findViewById<RelativeLayout>(R.id.layoutBranchId).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.editCustomerId).text = activity.userModel.data?.customerId
                    activity.findViewById<TextView>(R.id.editBranchId).text = activity.userModel.data?.branchId
                    activity.findViewById<TextView>(R.id.txtBtnUpdateMob).visibility = View.VISIBLE
                } else {
                    // Reached when the flag is true or missing. Both id rows are hidden, and the
                    // update-mobile button is shown in both branches.
                    activity.findViewById<RelativeLayout>(R.id.layoutCustomerId).visibility = View.GONE
                    activity.findViewById<RelativeLayout>(R.id.layoutBranchId).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.txtBtnUpdateMob).visibility = View.VISIBLE
                }

                // This runs unconditionally after the branch above. The customer id row therefore
                // always ends up visible, and only the branch id row's visibility depends on the
                // login flag.
                activity.findViewById<RelativeLayout>(R.id.layoutCustomerId).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.editCustomerId).text = activity.userModel.data?.customerId
                // These fields use ?. so a null data object gives null text instead of an
                // exception. That holds only until the birth date line, which asserts data is
                // non-null.
                activity.findViewById<TextView>(R.id.editFullName).text = activity.userModel.data?.firstname
                activity.findViewById<TextView>(R.id.editMobile).text = activity.userModel.data?.phone
                activity.findViewById<TextView>(R.id.editFatherName).text = activity.userModel.data?.fatherName
                activity.findViewById<TextView>(R.id.editMotherName).text = activity.userModel.data?.motherName
                // Keeps only the part before the first space. For example, "1990-01-15 10:30:00"
                // becomes "1990-01-15". A null data object or birthDate throws here.
                activity.findViewById<TextView>(R.id.editDob).text = activity.userModel.data!!.birthDate!!.split(
                    " "
                )[0]
                activity.findViewById<TextView>(R.id.editMaritalStatus).text = activity.userModel.data?.meritalStatus
                activity.findViewById<TextView>(R.id.editGender).text = activity.userModel.data?.gender
                activity.findViewById<TextView>(R.id.editPanCard).text = activity.userModel.data?.panNumber
                activity.findViewById<TextView>(R.id.editAadhaarCard).text = activity.userModel.data?.aadhaarNumber
                activity.findViewById<TextView>(R.id.editWhatsAppNo).text = activity.userModel.data?.whatsappNumber
                activity.findViewById<TextView>(R.id.editReferral1Name).text = activity.userModel.data?.referralName1
                activity.findViewById<TextView>(R.id.editReferral1Number).text = activity.userModel.data?.referralNumber1
                activity.findViewById<TextView>(R.id.editReferral2Name).text = activity.userModel.data?.referralName2
                activity.findViewById<TextView>(R.id.editReferral2Number).text = activity.userModel.data?.referralNumber2
                activity.findViewById<TextView>(R.id.editEducation).text = activity.userModel.data?.education
                activity.findViewById<TextView>(R.id.editTotalDependant).text = activity.userModel.data?.total_dependant

                // Only the first professional-detail entry is shown; with none, these fields stay
                // empty.
                activity.findViewById<TextView>(R.id.editCompanyName).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.company_name
                activity.findViewById<TextView>(R.id.editDesignation).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.designation
                activity.findViewById<TextView>(R.id.editMonthlySalary).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.salary
                activity.findViewById<TextView>(R.id.editSalaryReceivedBy).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.salaryReceivedBy
                activity.findViewById<TextView>(R.id.editSalaryDate).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.salaryDate
                activity.findViewById<TextView>(R.id.editOfficeAddress).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.officeAddress
                activity.findViewById<TextView>(R.id.editOfficialEmailId).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.officialMail
                activity.findViewById<TextView>(R.id.editOfficeState).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.state
                activity.findViewById<TextView>(R.id.editOfficeCity).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.officeCity
                activity.findViewById<TextView>(R.id.editOfficePinCode).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.officePincode
                activity.findViewById<TextView>(R.id.editBankNameSalaryAccount).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.bankName
                activity.findViewById<TextView>(R.id.editAccountNumber).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.accountNumber
                activity.findViewById<TextView>(R.id.editIFSCCode).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.ifscCode
                activity.findViewById<TextView>(R.id.editUpiId).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.upiId

                // Same first-entry rule as above: an absent or empty professionalDetail list
                // leaves these fields empty as well.
                activity.findViewById<TextView>(R.id.editTotalExperience).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.total_work_exp
                activity.findViewById<TextView>(R.id.editPurposeOfLoan).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.purpose_of_loan
                activity.findViewById<TextView>(R.id.editEmploymentType).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.emloyement_type
                activity.findViewById<TextView>(R.id.editBusinessType).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.business_type
                activity.findViewById<TextView>(R.id.editAnyLiveLoan).text =
                    activity.userModel.data!!.professionalDetail?.firstOrNull()?.any_live_loan_running

                // Residential fields come straight from data, not from the extra address list
                // handled further down.
                activity.findViewById<TextView>(R.id.editDoorNo).text = activity.userModel.data?.address1
                activity.findViewById<TextView>(R.id.editStreetName).text = activity.userModel.data?.address2
                activity.findViewById<TextView>(R.id.editResidentialType).text = activity.userModel.data?.residenceType
                activity.findViewById<TextView>(R.id.editState).text = activity.userModel.data?.state
                activity.findViewById<TextView>(R.id.editCity).text = activity.userModel.data?.city
                activity.findViewById<TextView>(R.id.editPinCode).text = activity.userModel.data?.zip
                activity.findViewById<TextView>(R.id.editLivingSince).text = activity.userModel.data?.living_here_since
                activity.findViewById<TextView>(R.id.editCompleteAddress).text =
                    activity.userModel.data?.completeAddress
                // Selects the personal option of the radio group each time the data loads.
                activity.findViewById<RadioGroup>(R.id.rGroup).check(R.id.rBtnPersonal)


                // The image URL is BuildConfig.BASE_URL plus the customer upload path plus the
                // stored file name. sample_user is shown while loading and also when the load
                // fails.
                Glide.with(activity.mActivity)
                    .load(BuildConfig.BASE_URL + "lms/assets/upload/customer/" + activity.userModel.data?.image)
                    .placeholder(R.drawable.sample_user)
                    .error(R.drawable.sample_user)
                    .into(activity.findViewById<ImageView>(R.id.imgUserProfile))

                // Uses the same default of true as the first check. A logged-in or unset flag
                // hides the extra address and mobile sections, and a false flag builds them.
                if (activity.sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) {
                    activity.findViewById<LinearLayout>(R.id.moreAddressLayout).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.moreMobileLayout).visibility = View.GONE
                } else {
                    activity.findViewById<LinearLayout>(R.id.moreAddressLayout).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.moreMobileLayout).visibility = View.VISIBLE
                    // The listeners receive this callback rather than the activity, so they reach
                    // the activity through profile.
                    activity.findViewById<TextView>(R.id.txtAddAddress).setOnClickListener(
                        KycAddressClickListener(
                            this@KycDetailsCallback
                        )
                    )
                    activity.findViewById<TextView>(R.id.txtAddMobileNo).setOnClickListener(
                        KycAddMobileClickListener(this@KycDetailsCallback)
                    )
                    // The list is cleared before rows are added, so a repeated response replaces
                    // the rows instead of appending duplicates.
                    activity.findViewById<LinearLayout>(R.id.moreAddressListLayout).removeAllViews()
                    // Numbers the address rows from 1. With two extra addresses, the labels read
                    // "Address - 1" and "Address - 2".
                    var count = 1
                    // A null or empty extraAddress list adds no rows.
                    for (addrs in activity.userModel.data!!.extraAddress.orEmpty()) {
                        val row: View =
                            activity.layoutInflater.inflate(R.layout.more_address_li, null, false)

                        row.findViewById<TextView>(R.id.txt_address_no).text = "Address - $count"
                        row.findViewById<TextView>(R.id.edit_doorNo_more).text = addrs.address1
                        row.findViewById<TextView>(R.id.edit_streetName_more).text = addrs.address2
                        row.findViewById<TextView>(R.id.edit_residential_type_more).text = addrs.residenceType
                        row.findViewById<TextView>(R.id.edit_state_more).text = addrs.state
                        row.findViewById<TextView>(R.id.edit_city_more).text = addrs.cityName
                        row.findViewById<TextView>(R.id.edit_area_more).text = addrs.areaName
                        row.findViewById<TextView>(R.id.edit_pinCode_more).text = addrs.zip

                        // Each finished row is appended in list order, so the screen order matches
                        // the order of extraAddress.
                        activity.findViewById<LinearLayout>(R.id.moreAddressListLayout).addView(row)
                        count++
                    }
                    //Mobile No
                    activity.findViewById<LinearLayout>(R.id.moreMobileListLayout).removeAllViews()
                    // A null or empty extraPhoneNo adds no rows. Unlike the address rows, phone
                    // rows carry no numbered label.
                    for (phone in activity.userModel.data!!.extraPhoneNo.orEmpty()) {
                        val row: View =
                            activity.layoutInflater.inflate(R.layout.more_phone_li, null, false)

                        row.findViewById<TextView>(R.id.txt_mobile).text = phone.phone
                        // Each row's call icon gets its own listener bound to that row's phone
                        // entry, so tapping it acts on that number only.
                        row.findViewById<ImageView>(R.id.img_call).setOnClickListener(
                            KycDialPhoneClickListener(
                                this@KycDetailsCallback,
                                phone
                            )
                        )

                        activity.findViewById<LinearLayout>(R.id.moreMobileListLayout).addView(row)
                    }
                }
            }
        } else
            Logger.showToastError()
    }

    /**
     * Covers cases where no HTTP response arrived at all. The dialog is closed and the same
     * generic error toast is shown as for an unsuccessful response.
     */
    override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
        activity.customProgress.dismiss()
        Logger.showToastError()
    }

}

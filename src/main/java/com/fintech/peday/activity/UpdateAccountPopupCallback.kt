/*
 * Receives the bank list for an account update. On a successful reply with status 1 it opens a
 * popup whose spinner shows the returned banks, checks the typed account details and hands them to
 * the profile's sendOtpAccount. The profile's progress indicator is dismissed on every outcome.
 * Only a network failure shows the error toast; other unusable replies close the indicator
 * silently.
 */
package com.fintech.peday.activity

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import com.fintech.peday.R
import com.fintech.peday.model.BankModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger
import com.fintech.peday.databinding.DialogUpdateAccountNoBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateAccountPopupCallback(private val profile: MyProfileDetails) : Callback<BankModel> {
    override fun onResponse(
        call: Call<BankModel>,
        response: Response<BankModel>
    ) {
        profile.customProgress.dismiss()
        if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.status == 1) {
                val dialog = Dialog(profile.mActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                val binding = DialogUpdateAccountNoBinding.inflate(profile.layoutInflater)
                dialog.setContentView(binding.root)

                // Spinner positions follow the bank list order, which the submit handler relies on
                // when it indexes that list with the selected position.
                binding.spinBank1.adapter = ArrayAdapter(profile.mActivity, R.layout.li_textview, model.data?.bank!!)

                binding.btnSubmit1.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View?) {
                        // Checks stop at the first failure and leave the popup open; the IFSC
                        // field is never checked.
                        if (binding.editAccountNo1.text.toString().trim().isBlank()) {
                            Logger.showToast(profile.getString(R.string.Enter_Account_No))
                            return
                        } else if (binding.editReAccountNumber1.text.toString().trim().isBlank()) {
                            Logger.showToast(profile.getString(R.string.Enter_Re_Account_No))
                            return
                        } else if (!binding.editReAccountNumber1.text.toString().trim().equals(binding.editAccountNo1.text.toString())) {
                            Logger.showToast(profile.getString(R.string.Account_No_Does_Not_Match))
                            return
                        } else if (binding.editUPIId1.text.toString().trim().isNotBlank() &&
                            !ConstUtils.UPI_ID_REGEX.matcher(binding.editUPIId1.text.toString()).matches()
                        ) {
                            Logger.showToast(profile.getString(R.string.Enter_Valid_UPI_Id))
                            return
                        }
                        dialog.dismiss()
                        // The four values are sent untrimmed after the popup closes.
                        profile.sendOtpAccount(
                            model.data?.bank!![binding.spinBank1.selectedItemPosition]?.name!!,
                            binding.editAccountNo1.text.toString(),
                            binding.editIFSC1.text.toString(),
                            binding.editUPIId1.text.toString()
                        )
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onFailure(
        call: Call<BankModel>,
        t: Throwable
    ) {
        profile.customProgress.dismiss()
        Logger.showToastError()
    }
}

/*
 * Loads the customer's KYC details as soon as the view exists and, if the record lists due-EMI
 * ids, builds a tabbed pager with one page per id. The customer id comes from the app's private
 * preferences under USER_ID. The progress dialog brackets the request and is dismissed in both
 * callbacks. Results are applied only while FragmentUtils.isSafeFragment accepts this fragment and
 * the HTTP status is a success.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.adapters.NoticePagerAdapter
import com.fintech.peday.databinding.FragNoticePagerBinding
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Due-EMI notices: one NoticeFrag tab per id in the customer's KYC record's due_emi list.
 */
class NoticePagerFrag : Fragment() {
    /**
     * Preferences file named after the app_name string; it supplies the USER_ID sent with the
     * request.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var binding: FragNoticePagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        sharedPreferences = mActivity.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragNoticePagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view issues a fresh request, so returning to this screen reloads the notices.
        getNotices()
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._NOTICE
    }

    private fun getNotices() {
        customProgress.show()
        // The request goes out even when no USER_ID is stored.
        RetrofitInstance.retrofitInstance.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID, ""))
            .enqueue(object : Callback<KycDetailsModel> {
                override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
                    customProgress.dismiss()
                    if (FragmentUtils.isSafeFragment(this@NoticePagerFrag) && response.isSuccessful) {
                        // Any missing level (body, data or due_emi) leaves ids null.
                        val ids = response.body()?.data?.dueEmi
                        // Both a status of 1 and at least one id are needed; otherwise only the
                        // toast is shown and the pager stays empty.
                        if (response.body()?.status == 1 && !ids.isNullOrEmpty()) {
                            // ArrayList(ids) copies the ids into a new list handed to the adapter,
                            // which builds its pages from them through childFragmentManager.
                            binding.pagerNotice.adapter = NoticePagerAdapter(childFragmentManager, ArrayList(ids), "Notice")
                            // Linked after the adapter is set, so the tabs are built from the
                            // adapter's pages.
                            binding.tabNotice.setupWithViewPager(binding.pagerNotice)
                        } else {
                            // Also shown when the status is not 1, not only when no ids came back.
                            Logger.showToast("No Notice Found")
                        }
                    }
                }

                override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                    // Network failure: generic error only, no placeholder text.
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }
}

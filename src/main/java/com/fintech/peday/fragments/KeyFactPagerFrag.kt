/*
 * Lists the user's loans as a tabbed pager of key-fact pages. onCreate caches the activity, a
 * CustomProgress dialog and the app-named private SharedPreferences. onViewCreated wires the back
 * arrow to pop the FragmentUtils back stack and then calls getMyLoans. That request, keyed by the
 * stored USER_ID, keeps the ids of loans whose status is "1" or "0" and hands them to a
 * KeyFactPagerAdapter on the child fragment manager, with the TabLayout tied to the pager. Every
 * other outcome of the request shows the same "No Loans Approved" toast.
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
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fintech.peday.R
import com.fintech.peday.adapters.KeyFactPagerAdapter
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KeyFactPagerFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Shown while the loan request runs and dismissed in both the response and failure callbacks.
     */
    lateinit var customProgress : CustomProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = mActivity.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_key_fact_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener{
            // fm is nullable, so the back arrow does nothing when no manager is set.
            FragmentUtils.fm?.popBackStack()
        }

        getMyLoans()
    }

    private fun getMyLoans() {
        customProgress.show()
        // A missing USER_ID falls back to an empty string, which is still sent to myLoans.
        RetrofitInstance.retrofitInstance.myLoans(sharedPreferences.getString(ConstUtils.USER_ID,"")).enqueue(object : Callback<MyLoanModel?> {
            override fun onResponse(call: Call<MyLoanModel?>, response: Response<MyLoanModel?>) {
                // The dialog is dismissed before the safety check, so it closes even when the
                // fragment can no longer be used.
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@KeyFactPagerFrag))
                    return
                // A non-successful HTTP response falls through with no toast and no pager.
                if (response.isSuccessful) {
                    val model = response.body()
                    when(model?.status){
                        1 -> {
                            if (model.data?.isNotEmpty() == true){
                                val list = ArrayList<String>()
                                // Only loans with status "1" or "0" get a key fact page
                                model.data?.forEach {
                                    if (it?.status=="1" || it?.status=="0"){
                                        // id!! throws if a kept loan has a null id.
                                        list.add(it.id!!)
                                    }
                                }
                                // Example: loans with statuses "1", "2" and "0" keep two ids, and
                                // those two ids go to the adapter.
                                if (list.size>0){
                                    // The child fragment manager is used because the pager's pages
                                    // are nested inside this fragment.
                                    requireView().findViewById<ViewPager>(R.id.pagerNotice).adapter = KeyFactPagerAdapter(childFragmentManager,list,"Loan Id")
                                    requireView().findViewById<TabLayout>(R.id.tabNotice).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pagerNotice))
                                }else{
                                    Logger.showToast("No Loans Approved")
                                }
                            }else
                                Logger.showToast("No Loans Approved")
                        }
                        else -> Logger.showToast("No Loans Approved")
                    }
                }
            }

            // A network or parsing failure shows the same toast as an empty result.
            override fun onFailure(call: Call<MyLoanModel?>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToast("No Loans Approved")
            }
        })
    }
}

/*
 * Lists the user's loans as swipeable tabs, with one sanction page per qualifying loan.
 * onViewCreated wires the back button to pop the shared fragment back stack and starts the loans
 * request. The Retrofit callback filters the returned loans. If any remain, it attaches a
 * SanctionPagerAdapter to the ViewPager and links the TabLayout to it. A CustomProgress indicator
 * covers the request and is dismissed on both success and failure.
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
import com.fintech.peday.adapters.SanctionPagerAdapter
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

class SanctionPagerFrag : Fragment() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mActivity: Activity
    /**
     * Created in onCreate from the host activity, so it exists before getMyLoans shows it.
     */
    lateinit var customProgress: CustomProgress
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_notice_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener { FragmentUtils.fm?.popBackStack() }
        getMyLoans()
    }

    private fun getMyLoans() {
        customProgress.show()
        // The user id comes from the app-named preferences; if none is stored, an empty string is
        // sent.
        RetrofitInstance.retrofitInstance.myLoans(sharedPreferences.getString(ConstUtils.USER_ID,""))
            .enqueue(object : Callback<MyLoanModel> {
                override fun onResponse(call: Call<MyLoanModel>, response: Response<MyLoanModel>) {
                    customProgress.dismiss()
                    // The progress is dismissed before this check, so it closes even when the
                    // fragment is no longer usable. An unsuccessful HTTP response shows no message
                    // at all.
                    if (FragmentUtils.isSafeFragment(this@SanctionPagerFrag) && response.isSuccessful) {
                        val model = response.body()
                        if (model?.status == 1) {
                            if (model.data!!.isEmpty()) {
                                Logger.showToast("No Loans Approved")
                                return
                            }
                            val ids= ArrayList<String>()
                            for (loan in model.data!!){
                                // Only loans whose status is "1" or "0" become pages. For statuses
                                // "1", "2", "0", the first and third ids are kept, giving two
                                // tabs.
                                if (loan?.status=="1"||loan?.status=="0"){
                                    ids.add(loan?.id!!)
                                }
                            }
                            if (ids.size>0){
                                val viewPager = requireView().findViewById<ViewPager>(R.id.pager_notice)
                                // childFragmentManager is used so the page fragments belong to
                                // this fragment rather than to the activity.
                                viewPager.adapter = SanctionPagerAdapter(childFragmentManager, ids,"Loan Id")
                                val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_notice)
                                tabLayout.setupWithViewPager(viewPager)
                            }else{
                                Logger.showToast("No Loans Approved")
                            }

                        } else {
                            Logger.showToast("No Loans Approved")
                        }
                    }
                }

                override fun onFailure(call: Call<MyLoanModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToast("No Loans Approved")
                }
            })
    }
}

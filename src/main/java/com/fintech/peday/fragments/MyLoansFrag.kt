/*
 * Lists a user's loans, requested once the view exists. onCreate must run first, since it sets the
 * progress indicator and preferences that the request and its callback use. The callback either
 * fills the RecyclerView or hides it and shows the empty-state layout with a toast.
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
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.adapters.MyLoanProductAdapter
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyLoansFrag: Fragment(){

    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress
    lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes creation fail if the fragment has no activity yet.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // Preferences file is named after the app name string; its stored user id is the fallback
        // owner for the loan request.
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_my_loans, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(BackClickListener)
        // Started here rather than in onCreate, because the callback looks up views through
        // requireView().
        getMyLoans()

    }

    override fun onResume() {
        super.onResume()
        // Records this fragment in FragmentUtils' shared current-screen field on every resume,
        // including returns from the back stack.
        FragmentUtils.currentScreen = FragmentUtils._PRODUCTS_FRAG
    }

    private fun getMyLoans(){
        customProgress.show()
        // A missing "id" argument falls back to the saved USER_ID, and to an empty string when
        // none is saved.
        RetrofitInstance.retrofitInstance.myLoans(arguments?.getString("id") ?: sharedPreferences.getString(ConstUtils.USER_ID,"")).enqueue(object: Callback<MyLoanModel>{
            override fun onResponse(call: Call<MyLoanModel>, response: Response<MyLoanModel>) {
                customProgress.dismiss()
                // Nothing below runs unless FragmentUtils.isSafeFragment accepts this fragment and
                // the HTTP call succeeded; otherwise only the spinner closes.
                if(FragmentUtils.isSafeFragment(this@MyLoansFrag) && response.isSuccessful){
                    val model = response.body()
                    if (model?.status == 1) {
                        if (!model.data.isNullOrEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(activity)
                            val productAdapter =
                                MyLoanProductAdapter(activity?.applicationContext!!, model.data?.reversed())
                            requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter

                        } else {
                            // Null or empty data under status 1 gets the same empty-state layout
                            // as a non-1 status, but with the localized message.
                            requireView().findViewById<RecyclerView>(R.id.product_recycler).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.no_data_layout).visibility = View.VISIBLE
                            Logger.showToast(getString(R.string.no_loan_found))
                        }
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.product_recycler).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_data_layout).visibility = View.VISIBLE
                        Logger.showToast("No Loans Found")
                    }
                }

            }

            override fun onFailure(call: Call<MyLoanModel>, t: Throwable) {
                // On a network failure only the toast appears; the empty-state layout stays
                // hidden.
                customProgress.dismiss()
                Logger.showToast("No Loans Found")
            }

        })
    }
}

/*
 * Fetches the product types once the view exists, turns each into a custom tab, and fills the
 * recycler with the products of whichever tab is selected. onCreate supplies the activity and
 * progress dialog, onCreateView the binding, and onViewCreated wires the layout manager and tab
 * listener before starting the request. The response callback and the tab listener share nameArr:
 * tabs are added only after it is assigned, and each tab's position indexes it. A reply with no
 * body, a status other than 1 or no types hides the list and shows the no-data layout; a network
 * failure only shows an error toast.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.fintech.peday.R
import com.fintech.peday.adapters.LoanProductAdapter
import com.fintech.peday.databinding.FragLoanProductsBinding
import com.fintech.peday.model.ProductNameModel
import com.fintech.peday.model.ProductTypeModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.material.tabs.TabLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loan products to apply for, one tab per product type. A card opens the loan detail screen with
 * its product under "data"; an agent's "id" argument (the customer) is kept in USER_ID by the
 * opener, which the detail screen falls back to.
 */
class LoanProductsFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var binding: FragLoanProductsBinding
    /**
     * Set only after a successful, non-empty response.
     */
    lateinit var nameArr: List<ProductNameModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken in onCreate, so the dialog and layout manager have a context before any view or
        // callback needs one.
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragLoanProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any adapter is attached, since adapters arrive only through the tab listener.
        binding.productRecycler.layoutManager = LinearLayoutManager(mActivity)
        // Registered before getProducts runs, so the selection raised when the first tab is added
        // reaches this listener.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are added in nameArr order, so the position maps straight to a product
                // type: the third tab (position 2) shows nameArr[2].data. Each switch builds a
                // fresh adapter that replaces the previous one.
                binding.productRecycler.adapter = LoanProductAdapter(mActivity, nameArr[tab!!.position].data)
            }

            // Nothing to clear here; the next onTabSelected swaps in a new adapter.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        getProducts()
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._LOAN_PRODUCTS_FRAG
    }

    private fun getProducts() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.productType("").enqueue(object : Callback<ProductTypeModel> {
            override fun onResponse(call: Call<ProductTypeModel>, response: Response<ProductTypeModel>) {
                // Dismissed before the safety check, so the dialog closes even when the screen is
                // no longer usable.
                customProgress.dismiss()
                // On an unsuccessful HTTP status nothing changes on screen and no message is
                // shown.
                if (FragmentUtils.isSafeFragment(this@LoanProductsFrag) && response.isSuccessful) {
                    val productType = response.body()
                    if (productType != null && productType.status == 1 && productType.data.isNotEmpty()) {
                        // Assigned before the tab loop, because adding the first tab fires
                        // onTabSelected, which reads nameArr.
                        nameArr = productType.data
                        binding.noDataLayout.visibility = View.GONE
                        // The first tab added is selected, which shows its cards.
                        for (n in nameArr) {
                            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(getTabView(n.name)))
                        }
                    } else {
                        binding.productRecycler.visibility = View.GONE
                        binding.noDataLayout.visibility = View.VISIBLE
                        // The message is null when the body is missing, and is passed on
                        // unchanged.
                        Logger.showToast(productType?.message)
                    }
                }
            }

            override fun onFailure(call: Call<ProductTypeModel>, t: Throwable) {
                customProgress.dismiss()
                // Only a toast; the no-data layout is not shown on a network failure.
                Logger.showToastError()
            }
        })
    }

    /**
     * Inflated with no parent, so the tab supplies its own layout params; txtLoan carries the
     * type's name.
     */
    private fun getTabView(name: String): View {
        val v = layoutInflater.inflate(R.layout.tab_loan_prod, null, false)
        v.findViewById<TextView>(R.id.txtLoan).text = name
        return v
    }
}

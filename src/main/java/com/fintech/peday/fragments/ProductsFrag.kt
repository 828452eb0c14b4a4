/*
 * Shows products grouped by type. When the view is created it asks the server for the type list,
 * adds one tab per type, and fills a RecyclerView with the first type's items. Choosing a tab
 * replaces the adapter with one built from that type's items in nameArr. The pending request is
 * kept so onDestroyView can cancel it. The response handler checks that the fragment is still
 * usable before it touches any view.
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
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.fintech.peday.R
import com.fintech.peday.adapters.ProductAdapter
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

class ProductsFrag:Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    /**
     * Assigned only in onResponse, just before the tabs are added, so every tab position indexes
     * into it.
     */
    lateinit var nameArr:List<ProductNameModel>
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Held only so onDestroyView can cancel a request still in flight.
     */
    private var productsCall: Call<ProductTypeModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences =
            activity!!.getSharedPreferences(getString(R.string.app_name),
                                            Context.MODE_PRIVATE
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.frag_products,container,false)
        ButterKnife.bind(this,view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(ProductsPopBackListener)
        // The request is asynchronous, so the tab listener below is registered before any tab
        // exists and sees every tab added later.
        getProducts()
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A new adapter is built on each selection; the tab position matches the index in
                // nameArr because tabs are added in list order.
                this@ProductsFrag.view!!.findViewById<RecyclerView>(R.id.product_recycler).adapter = ProductAdapter(
                    mActivity,nameArr[tab!!.position].data)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated asks again when the view comes back.
        productsCall?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as current each time it comes to the front.
        FragmentUtils.currentScreen = FragmentUtils._PRODUCTS_FRAG
    }

    // Get Products
    private fun getProducts() {
       // The progress dialog is dismissed in both callbacks, so every request that is started
       // closes it again.
       customProgress.show()
        (RetrofitInstance.retrofitInstance.productType("").also { productsCall = it }).enqueue(object : Callback<ProductTypeModel> {

            override fun onResponse(
                call: Call<ProductTypeModel>,
                response: Response<ProductTypeModel>
            ) {
                // Dismissed before the fragment check, so the dialog closes even if the view is
                // already gone.
                customProgress.dismiss()
                if (!FragmentUtils.isSafeFragment(this@ProductsFrag)) return
                if (response.isSuccessful) {
                    val productType = response.body()
                    // Views change only when there is a body, its status is 1 and the list is
                    // non-empty. Otherwise the screen stays without tabs and no message is shown.
                    if(productType!=null && productType.status==1 && productType.data.isNotEmpty())
                    {
                        // Must be set before the first addTab, because adding the first tab
                        // selects it, and that fires onTabSelected, which reads nameArr.
                        nameArr = productType.data
                        for(n in nameArr) {
                            // One tab per type, in response order.
                            view!!.findViewById<TabLayout>(R.id.tab_layout).addTab(view!!.findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(getTabView(n.name)))
                        }
                        // The layout manager is set after the tabs, so an adapter set during tab
                        // selection waits until this line before it can lay out.
                        view!!.findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(activity)
                        // The list opens showing the first type's items, matching the first tab.
                        view!!.findViewById<RecyclerView>(R.id.product_recycler).adapter = ProductAdapter(mActivity,nameArr[0].data)
                    }

                }
            }

            // A request cancelled in onDestroyView also arrives here, so the dialog is still
            // dismissed and only a log line is written.
            override fun onFailure(call: Call<ProductTypeModel>, t: Throwable) {
               customProgress.dismiss()
                Logger.printLog("Product List","${t.message}")
            }

        })
    }

    private fun getTabView(name: String): View {
        // It is inflated with no parent, so the root's layout attributes are not applied until the
        // tab adds the view.
        val v = layoutInflater.inflate(R.layout.tab_loan_prod,null,false)
        v.findViewById<TextView>(R.id.txtLoan).text = name
        return v
    }

}

/*
 * Lists the current staff member's customers and narrows the list as the user types in a search
 * box. Each resume fetches the customers from the server into allCustomers, and each text change
 * rebuilds filterCustomer from them; the adapter is pointed at whichever of the two lists fits the
 * current search text. Clearing the search empties the field, which sends the watcher back to the
 * full list, and then hides the keyboard.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.R
import com.fintech.peday.adapters.AllCustomerAdapter
import com.fintech.peday.model.AllAgentCustomerModel
import com.fintech.peday.model.AllCustomerModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllCustomersFrag : Fragment() {
    private lateinit var mActivity: Activity
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var allAdapter: AllCustomerAdapter
    private lateinit var customProgress: CustomProgress
    /**
     * Last customer list returned by the server; refilled on each accepted response and the source
     * for every search.
     */
    private val allCustomers = ArrayList<AllCustomerModel>()
    /**
     * Matches for the current search text, rebuilt from allCustomers on each change.
     */
    private val filterCustomer = ArrayList<AllCustomerModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        // CustomProgress is built from the activity, so it is made once here, before onResume
        // first shows it.
        customProgress = CustomProgress(mActivity)
        sharedPreferences = getActivity()!!.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_all_customers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        requireView().findViewById<TextView>(R.id.txtAddCustomer).setOnClickListener {
            FragmentUtils.openFragment(FragmentUtils._ADD_NEW_CUSTOMER, Bundle())
        }
        allAdapter = AllCustomerAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.allCustomerRecycler).adapter = allAdapter
        requireView().findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text, including whitespace only, puts the adapter back on the full list
                // and hides the clear button.
                if (s.toString().isBlank()) {
                    allAdapter.list = allCustomers
                    allAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.txtClear).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.txtClear).visibility =
                        View.VISIBLE
                    // Clearing first keeps matches from earlier keystrokes from piling up as
                    // duplicates.
                    filterCustomer.clear()
                    for (cu in allCustomers) {
                        // Case-sensitive prefix match on first name, email or phone: typing "98"
                        // keeps phone "9876543210" but not "+919876543210", and "ra" does not keep
                        // first name "Ravi".
                        if (cu.firstname.startsWith(s.toString()) || cu.email.startsWith(s.toString()) || cu.phone.startsWith(
                                s.toString()
                            )
                        )
                            filterCustomer.add(cu)
                    }
                    allAdapter.list = filterCustomer
                    allAdapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        requireView().findViewById<TextView>(R.id.txtClear).setOnClickListener {
            // Setting empty text fires onTextChanged, whose blank branch restores the full list
            // and hides this button; focus then moves off the search field onto the list.
            requireView().findViewById<EditText>(R.id.etSearch).setText("")
            requireView().findViewById<RecyclerView>(R.id.allCustomerRecycler).requestFocus()
            hideKeyboard()
        }

    }

    private fun hideKeyboard() {
        // The search field's window token is passed so the keyboard opened for that field is the
        // one hidden.
        val imm = mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            requireView().findViewById<EditText>(R.id.etSearch).windowToken,
            0
        )
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume reloads the list each time this screen resumes, for example after
        // returning from the add-customer screen.
        FragmentUtils.currentScreen = FragmentUtils._AGENT_ALL_CUSTOMERS
        getAllCustomers()
    }

    private fun getAllCustomers() {
        customProgress.show()
        // The STAFF_REFERRAL value saved in preferences is sent as the request's argument.
        RetrofitInstance.retrofitInstance.agentsAllCustomer(sharedPreferences.getString(ConstUtils.STAFF_REFERRAL, ""))
            .enqueue(object : Callback<AllAgentCustomerModel> {
                override fun onResponse(call: Call<AllAgentCustomerModel>, response: Response<AllAgentCustomerModel>) {
                    // The spinner is dismissed before any check, so it goes away whatever the
                    // response holds.
                    customProgress.dismiss()
                    // The list changes only if the fragment passes FragmentUtils.isSafeFragment,
                    // the HTTP call succeeded and status is 1; any other response leaves the
                    // previous list shown.
                    if (FragmentUtils.isSafeFragment(this@AllCustomersFrag) && response.isSuccessful) {
                        if (response.body() != null && (response.body()?.status ?: 0) == 1) {
                            allCustomers.clear()
                            // A missing result is treated as an empty list, so the screen then
                            // shows no customers.
                            allCustomers.addAll((response.body()?.result ?: arrayListOf()))
                            allAdapter.list = allCustomers
                            allAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(call: Call<AllAgentCustomerModel>, t: Throwable) {
                    // On a failed call only the spinner is cleared; the previous list stays.
                    customProgress.dismiss()
                }

            })
    }


}

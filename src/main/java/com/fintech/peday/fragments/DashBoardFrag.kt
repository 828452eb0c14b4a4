/*
 * Runs the customer's dashboard. It inflates the view binding, wires every button and toolbar menu
 * item either to a screen opened through FragmentUtils or to a dialog, and loads the KYC record
 * when the view is created and on swipe-to-refresh. getKYCDetails shows the progress dialog and
 * hands the reply to DashBoardFragGetKycDetailsCallback. That callback stores the body in model,
 * shows the matching views and may call back into updateKycPanPopup, createVirtualAccount or
 * getKYCDetails. onCreate must run before the view callbacks, because they use the activity,
 * progress and preferences fields it sets.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.activity.MyDocumentActivity
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.databinding.DialogGuideLinesBinding
import com.fintech.peday.databinding.FragDashboardBinding
import com.fintech.peday.model.CreateVirtualModel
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
 * The customer's home: the KYC and loan status board that DashBoardFragGetKycDetailsCallback
 * renders from the KYC record, and the entries to every customer screen.
 */
class DashBoardFrag : Fragment() {

    companion object {
        /**
         * Toolbar items that open an activity or a dialog; the other items carry the FragmentUtils
         * id of the screen they open.
         */
        val _MY_DOCUMENTS = 1
        val _MY_PROFILE = 2
        val _LOGOUT = 3
    }

    /**
     * Set once in onCreate and used by every dialog and request built later.
     */
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    /**
     * Assigned by DashBoardFragGetKycDetailsCallback from each successful KYC response body. It
     * stays uninitialised until the first such response arrives.
     */
    lateinit var model: KycDetailsModel
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Replaced on every onCreateView, so it refers to the current view hierarchy only.
     */
    lateinit var binding: FragDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()
        customProgress = CustomProgress(mActivity)
        // The file is named by the app_name string. The KYC callback reads it for the disclaimer
        // flag and writes the virtual-account keys into it, and logout clears it.
        sharedPreferences = mActivity.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mActivity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
        // The refresh spinner is turned off by the KYC callback, and only on a successful
        // response.
        binding.swipeRefresh.setOnRefreshListener { getKYCDetails() }
        // A fresh application starts with the KYC guidelines; the step opens once they are accepted.
        binding.btnApply.setOnClickListener { showGuidelinesPopup(FragmentUtils._KYC_FORM_FRAG, Bundle()) }
        binding.btnApplyNew.setOnClickListener(DashBoardFragKycFormClickListener)
        binding.layoutDashboard.setOnClickListener(DashBoardFragKycFormShortcutListener)
        binding.btnUpload.setOnClickListener(DashBoardFragStatementClickListener)
        binding.btnApplyLoan.setOnClickListener(DashBoardFragLoanProductsClickListener)
        binding.btnExplore.setOnClickListener(DashBoardFragProductsClickListener)
        binding.layoutLoanAmount.setOnClickListener(DashBoardFragMyLoanProductsClickListener)
        binding.creditScoreLayout.setOnClickListener(DashBoardFragCreditScoreClickListener)
        binding.rlLayout.setOnClickListener(DashBoardFragNotificationClickListener)
        binding.txtNotifCount.setOnClickListener(DashBoardFragNotificationShortcutListener)
        binding.btnViewNotice.setOnClickListener { FragmentUtils.openFragment(FragmentUtils._NOTICE, Bundle()) }
        binding.btnVerifyAddress.setOnClickListener {
            // The page to open is the address-verification link of the KYC record.
            val bundle = Bundle()
            bundle.putString("url", model.data?.addressAuthUrl)
            FragmentUtils.openFragment(FragmentUtils._ADDRESS_VERIFY_CODE, bundle)
        }
        // Runs on every view creation, so returning to this fragment reloads the record.
        getKYCDetails()
    }

    override fun onResume() {
        super.onResume()
        // Marks this screen as current in FragmentUtils. The notification count is re-read on each
        // resume and shows 0 when nothing is stored.
        FragmentUtils.currentScreen = FragmentUtils._DASHBOARD_FRAG
        binding.txtNotifCount.text = sharedPreferences.getInt(ConstUtils.USER_NOTIF_COUNT, 0).toString()
    }

    fun getKYCDetails() {
        // Counts the loads of this run; MainActivity resets it when the app is left.
        ConstUtils.virtualAccountHitCount++
        customProgress.show()
        // A missing USER_ID is sent as an empty string.
        RetrofitInstance.retrofitInstance.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID, ""))
            .enqueue(DashBoardFragGetKycDetailsCallback(this))
    }

    /**
     * The accept listener gets the binding, the dialog and the target screen and bundle to open;
     * the decline listener gets only the dialog.
     */
    fun showGuidelinesPopup(screen: Int, bundle: Bundle) {
        val builder = AlertDialog.Builder(mActivity)
        val dBinder = DialogGuideLinesBinding.inflate(layoutInflater, null, false)
        builder.setView(dBinder.root)
        val dialog = builder.create()
        dBinder.txtYes.setOnClickListener(DashBoardFragGuidelinesAcceptListener(dBinder, dialog, screen, bundle))
        dBinder.txtNo.setOnClickListener(DashBoardFragGuidelinesCloseListener(dialog))
        dialog.show()
    }

    /**
     * Called by the KYC callback when the record's PAN data is an empty string. It cannot be
     * cancelled, so the OK button and its listener are the only exit.
     */
    fun updateKycPanPopup() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setIcon(R.drawable.ic_launcher_splash)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage(getString(R.string.pan_not_read))
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.ok), DashBoardFragUpdateKycPanListener)
        builder.create().show()
    }

    /**
     * Called by the KYC callback when a complete, verified record has an empty virtual-account
     * list and the load count is above 2.
     */
    fun createVirtualAccount() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.createVANew(sharedPreferences.getString(ConstUtils.USER_ID, ""))
            .enqueue(object : Callback<CreateVirtualModel> {
                override fun onResponse(call: Call<CreateVirtualModel>, response: Response<CreateVirtualModel>) {
                    // Dismissed before the fragment check, so the progress dialog closes even when
                    // the fragment has gone.
                    customProgress.dismiss()
                    // The new account reaches the preferences through the KYC record, as an
                    // existing one does.
                    if (FragmentUtils.isSafeFragment(this@DashBoardFrag) && response.body()?.status == 1) getKYCDetails()
                }

                // A failed request only shows a toast; unlike the KYC request, it is not retried.
                override fun onFailure(call: Call<CreateVirtualModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToast(getString(R.string.virtual_account_not_created))
                }
            })
    }

    /**
     * The screen entries use FragmentUtils ids as their item ids, so onOptionsItemSelected can
     * pass them straight to openFragment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(Menu.NONE, FragmentUtils._SANCTION_LETTER, Menu.NONE, R.string.sanction_letters)
        menu.add(Menu.NONE, FragmentUtils._KEYFACT_STATEMENT, Menu.NONE, R.string.key_facts_statements)
        menu.add(Menu.NONE, FragmentUtils._POLICY, Menu.NONE, R.string.policy)
        menu.add(Menu.NONE, _MY_DOCUMENTS, Menu.NONE, R.string.my_documents)
        menu.add(Menu.NONE, _MY_PROFILE, Menu.NONE, R.string.my_profile)
        menu.add(Menu.NONE, _LOGOUT, Menu.NONE, R.string.logout)
    }

    /**
     * The three companion ids are tested first. Any other id goes to openFragment as a screen id,
     * so a FragmentUtils id equal to 1, 2 or 3 would open the activity or dialog instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            _MY_DOCUMENTS -> startActivity(Intent(mActivity, MyDocumentActivity::class.java))
            _MY_PROFILE -> startActivity(Intent(mActivity, MyProfileDetails::class.java))
            _LOGOUT -> logoutUser()
            else -> FragmentUtils.openFragment(item.itemId, Bundle())
        }
        // Returning true marks every item as handled, including the ones sent to openFragment.
        return true
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled. The negative choice goes to
     * DashBoardFragLogoutUserListener.
     */
    private fun logoutUser() {
        val logOutBuilder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        logOutBuilder.setIcon(R.drawable.ic_launcher_splash)
        logOutBuilder.setMessage(getString(R.string.logout_msg))
        logOutBuilder.setTitle(getString(R.string.warning))
        logOutBuilder.setNegativeButton(getString(R.string.no), DashBoardFragLogoutUserListener)
        logOutBuilder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            dialog.dismiss()
            // Everything but the language choice is removed.
            val current = sharedPreferences.getString("app_lang", "")
            // Within one editor, clear() is applied before the puts whatever their order, so the
            // saved language survives. A missing language is written back as an empty string.
            sharedPreferences.edit().clear().putString("app_lang", current).apply()
            // Opened only after the preferences are cleared, so it no longer finds the stored
            // USER_ID.
            FragmentUtils.openFragment(FragmentUtils._SPLASH_FRAG, Bundle())
        }
        val alertDialog = logOutBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}

/*
 * Routes the app between screens by mapping integer screen ids to new fragment instances and
 * swapping them into the main frame through a FragmentManager held in the companion object. Every
 * navigation transaction goes through fm, so it must be assigned before navigation. openFragment
 * reads and updates currentScreen, so a request for the screen already shown is ignored. Splash
 * and dashboard requests first remove every fragment the manager holds, so those screens start
 * from an empty container. The logout dialog clears stored preferences except the language and
 * then returns to splash through the same openFragment path.
 */
package com.fintech.peday.utility

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.fintech.peday.R
import com.fintech.peday.fragments.AadhaarUploadFrag
import com.fintech.peday.fragments.AddNewCustomers
import com.fintech.peday.fragments.AdditionalStepFrag
import com.fintech.peday.fragments.AddressVerifyWebFrag
import com.fintech.peday.fragments.AllCustomersFrag
import com.fintech.peday.fragments.ChequeUploadFrag
import com.fintech.peday.fragments.CreditScoreFrag
import com.fintech.peday.fragments.DashBoardFrag
import com.fintech.peday.fragments.EmiPayQRCodeFrag
import com.fintech.peday.fragments.KYCFormFrag
import com.fintech.peday.fragments.KeyFactPagerFrag
import com.fintech.peday.fragments.LoanDetailFrag
import com.fintech.peday.fragments.LoanProductsFrag
import com.fintech.peday.fragments.LoginFrag
import com.fintech.peday.fragments.MyLoanEmiFrag
import com.fintech.peday.fragments.MyLoansFrag
import com.fintech.peday.fragments.NoticePagerFrag
import com.fintech.peday.fragments.NotificationFrag
import com.fintech.peday.fragments.OtpFrag
import com.fintech.peday.fragments.PancardUploadFrag
import com.fintech.peday.fragments.PermissionFrag
import com.fintech.peday.fragments.PersonalDetailFrag
import com.fintech.peday.fragments.PolicyFrag
import com.fintech.peday.fragments.ProductsFrag
import com.fintech.peday.fragments.ProfessionalDetailFrag
import com.fintech.peday.fragments.ResidentialFrag
import com.fintech.peday.fragments.SanctionPagerFrag
import com.fintech.peday.fragments.SelfieUploadFrag
import com.fintech.peday.fragments.SignatureUploadFrag
import com.fintech.peday.fragments.SplashFrag
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.fragments.StatementUploadFrag
import com.fintech.peday.fragments.VideoUploadFrag
import com.norvino.styleoak.fragments.SignUpFrag

/**
 * Holds nothing but a companion object, so its navigation state is shared by every caller in the
 * process.
 */
class FragmentUtils {

    companion object {

        /**
         * Shared manager for all transactions; while it is null the safe calls turn transactions
         * into no-ops, but splash and dashboard requests throw because the fragment list comes
         * back null.
         */
        var fm: FragmentManager? = null
        /**
         * Screen ids are compared by plain equality in openFragment, so each must be distinct; an
         * id with no matching branch there creates no fragment and changes nothing.
         */
        val _LANGUAGE_FRAG = 109
        val _SPLASH_FRAG = 110
        val _PERMISSION_FRAG = 111
        val _SIGNIN_FRAG = 112
        val _OTP_FRAG = 1121
        val _SIGNUP_FRAG = 113
        val _DASHBOARD_FRAG = 114
        val _STAFF_DASHBOARD_FRAG = 115

        val _KYC_FORM_FRAG = 212
        val _AADHAAR_UPLOAD_FRAG = 213
        val _PANCARD_UPLOAD_FRAG = 214
        val _SELFIE_UPLOAD_FRAG = 215
        val _ADDITIONAL_DETAIL_FRAG = 216
        val _PERSONAL_DETAIL_FRAG = 217
        val _PROFESSIONAL_DETAIL_FRAG = 218
        val _RESIDENTIAL_DETAIL_FRAG = 219
        val _STATEMENT_FRAG = 220
        val _PRODUCTS_FRAG = 221
        val _LOAN_PRODUCTS_FRAG = 222
        val _LOAN_DETAIL_FRAG = 223
        val _MY_LOAN_PRODUCTS_FRAG = 224
        val _MY_LOAN_DETAIL_FRAG = 225
        val _NOTIFICATION = 226
        val _NOTICE = 227
        val _CREDIT_SCORE = 228
        val _VIDEO_UPLOAD = 229
        val _SANCTION_LETTER = 230
        val _KEYFACT_STATEMENT = 2301
        val _CHEQUE_UPLOAD = 231
        val _EMI_QR_CODE = 232
        val _ADDRESS_VERIFY_CODE = 233
        val _AGENT_ALL_CUSTOMERS = 234
        val _ADD_NEW_CUSTOMER = 235
        val _POLICY = 236
        val _SIGNATURE_UPLOAD_FRAG = 237


        /**
         * Id of the last screen actually committed; the starting value 0 matches no screen id, so
         * the first openFragment call always proceeds.
         */
        var currentScreen: Int? = 0
        var innerScreen: Int? = 0
        /**
         * Builds the fragment for screenId, attaches bundle as its arguments and replaces the main
         * frame's content, recording the id only when a fragment was made.
         */
        fun openFragment(screenId: Int, bundle: Bundle) {
            // Asking again for the screen on show is a no-op, e.g. calling with 114 while
            // currentScreen is 114 adds no fragment and no back-stack entry.
            if (currentScreen == null || currentScreen != screenId) {
                if (screenId == _SPLASH_FRAG) {
                    // Removes each existing fragment in its own transaction;
                    // commitAllowingStateLoss lets this run even after the activity has saved its
                    // state, at the cost of the change not being restored.
                    val fragments = fm?.getFragments()
                    // The list is null only when fm is null, which becomes an explicit
                    // NullPointerException here.
                    if (fragments == null) throw NullPointerException()
                    else {
                        for (i in fragments) {
                            fm?.beginTransaction()?.remove(i)?.commitAllowingStateLoss()
                        }
                    }
                }

                // Dashboard gets the same full clear as splash, so earlier login or onboarding
                // screens are not left underneath it.
                if (screenId == _DASHBOARD_FRAG) {
                    val fragments = fm?.getFragments()
                    if (fragments == null) throw NullPointerException()
                    else {
                        for (i in fragments) {
                            fm?.beginTransaction()?.remove(i)?.commitAllowingStateLoss()
                        }
                    }
                }

                // Stays null when screenId matches none of the branches below.
                var fragment: Fragment? = null

                if (screenId == _SPLASH_FRAG)
                    fragment = SplashFrag()
                else if (screenId == _PERMISSION_FRAG)
                    fragment = PermissionFrag()
                else if (screenId == _SIGNIN_FRAG)
                    fragment = LoginFrag()
                else if (screenId == _OTP_FRAG)
                    fragment = OtpFrag()
                else if (screenId == _SIGNUP_FRAG)
                    fragment = SignUpFrag()
                else if (screenId == _DASHBOARD_FRAG)
                    fragment = DashBoardFrag()

                else if (screenId == _KYC_FORM_FRAG)
                    fragment = KYCFormFrag()
                else if (screenId == _AADHAAR_UPLOAD_FRAG)
                    fragment = AadhaarUploadFrag()
                else if (screenId == _PANCARD_UPLOAD_FRAG)
                    fragment = PancardUploadFrag()
                else if (screenId == _SELFIE_UPLOAD_FRAG)
                    fragment = SelfieUploadFrag()
                else if (screenId == _VIDEO_UPLOAD)
                    fragment = VideoUploadFrag()
                else if (screenId == _ADDITIONAL_DETAIL_FRAG)
                    fragment = AdditionalStepFrag()
                else if (screenId == _PERSONAL_DETAIL_FRAG)
                    fragment = PersonalDetailFrag()
                else if (screenId == _PROFESSIONAL_DETAIL_FRAG)
                    fragment = ProfessionalDetailFrag()
                else if (screenId == _RESIDENTIAL_DETAIL_FRAG)
                    fragment = ResidentialFrag()
                else if (screenId == _STATEMENT_FRAG)
                    fragment = StatementUploadFrag()
                else if (screenId == _PRODUCTS_FRAG)
                    fragment = ProductsFrag()
                else if (screenId == _LOAN_PRODUCTS_FRAG)
                    fragment = LoanProductsFrag()
                else if (screenId == _LOAN_DETAIL_FRAG)
                    fragment = LoanDetailFrag()
                else if (screenId == _MY_LOAN_PRODUCTS_FRAG)
                    fragment = MyLoansFrag()
                else if (screenId == _MY_LOAN_DETAIL_FRAG)
                    fragment = MyLoanEmiFrag()
                else if (screenId == _NOTIFICATION)
                    fragment = NotificationFrag()
                else if (screenId == _NOTICE)
                    fragment = NoticePagerFrag()
                else if (screenId == _CREDIT_SCORE)
                    fragment = CreditScoreFrag()
                else if (screenId == _SANCTION_LETTER)
                    fragment = SanctionPagerFrag()
                else if (screenId == _KEYFACT_STATEMENT)
                    fragment = KeyFactPagerFrag()
                else if (screenId == _CHEQUE_UPLOAD)
                    fragment = ChequeUploadFrag()
                else if (screenId == _SIGNATURE_UPLOAD_FRAG)
                    fragment = SignatureUploadFrag()
                else if (screenId == _EMI_QR_CODE)
                    fragment = EmiPayQRCodeFrag()
                else if (screenId == _ADDRESS_VERIFY_CODE)
                    fragment = AddressVerifyWebFrag()
                else if (screenId == _STAFF_DASHBOARD_FRAG)
                    fragment = StaffDashboardFrag()
                else if (screenId == _AGENT_ALL_CUSTOMERS)
                    fragment = AllCustomersFrag()
                else if (screenId == _ADD_NEW_CUSTOMER)
                    fragment = AddNewCustomers()
                else if (screenId == _POLICY)
                    fragment = PolicyFrag()
                // With an unknown id nothing is committed and currentScreen keeps its old value.
                if (fragment != null) {
                    fragment.setArguments(bundle)
                    // A fragment created just above has not been added yet, so its tag is null and
                    // the back-stack entry is unnamed; the commit is asynchronous, so the swap
                    // happens after this method returns.
                    fm?.beginTransaction()?.replace(R.id.main_frame, fragment)?.addToBackStack(fragment.tag)?.commitAllowingStateLoss()
                    // Recorded at commit time rather than when the fragment appears, so a later
                    // call with the same id is skipped even if the transaction has not run yet.
                    currentScreen = screenId
                }
            }
        }

        /**
         * True only when the fragment is added and attached to an activity, is neither being
         * removed nor detached, and already has a view, i.e. when touching its views or activity
         * will not hit a missing host.
         */
        fun isSafeFragment(frag: Fragment): Boolean {

            return !frag.isRemoving()
                    && frag.activity != null
                    && !frag.isDetached
                    && frag.isAdded
                    && frag.view != null
        }

        /**
         * Shows a blocking warning whose single button logs the user out by wiping saved
         * preferences and reopening the splash screen.
         */
        fun logoutUser(mActivity: Context) {

            val builder = AlertDialog.Builder(mActivity)
            builder.setIcon(R.drawable.ic_launcher_splash)
            builder.setMessage(mActivity.getString(R.string.accountNot_active_logout))
            builder.setTitle(mActivity.getString(R.string.warning))
            // Non-cancelable on both the builder and the built dialog, so back presses and outside
            // taps cannot close it; the positive button is the only way out.
            builder.setCancelable(false)
            builder.setPositiveButton(mActivity.getString(R.string.yes)) { dialog, which ->

                dialog.dismiss()
                // Preferences live in the file named after the app_name string, read in private
                // mode.
                val preferences = mActivity.getSharedPreferences(mActivity.getString(R.string.app_name), Context.MODE_PRIVATE)
                if (preferences == null) throw NullPointerException()
                else {

                    // Keep the chosen language across logout
                    val appLang = preferences.getString("app_lang", "")
                    // Editor.clear is applied before the puts of the same edit whatever the call
                    // order, so the saved language survives while every other key is removed.
                    val editor = preferences.edit()
                    editor.clear()
                    editor.putString("app_lang", appLang)
                    // apply writes to disk asynchronously; the in-memory values change at once, so
                    // screens opened next already see the cleared state.
                    editor.apply()

                    // Opening splash also strips all fragments, but if currentScreen is already
                    // the splash id the call does nothing.
                    FragmentUtils.openFragment(_SPLASH_FRAG, Bundle())

                }
            }

            val alertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()

        }
    }
}

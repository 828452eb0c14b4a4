/*
 * Fetches the signed-in user's KYC details and shows their credit score as an animated arc gauge,
 * or explains why it cannot. onViewCreated hides the score panel and starts getScore, whose async
 * callback either asks for KYC, shows a toast, logs the user out, or reveals the panel and starts
 * the animation. The animation reposts one shared Runnable on a Handler every 10 ms, moving
 * currentProgress toward max and recoloring the arc by score band. onCreate must run first because
 * getScore uses the progress dialog and preferences it sets up, and onDestroyView cancels any
 * pending frame.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.fintech.peday.R
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.github.lzyzsd.circleprogress.ArcProgress

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditScoreFrag : Fragment() {
    var count = 0
    lateinit var customProgress: CustomProgress
    lateinit var mActivity: Activity
    lateinit var model: KycDetailsModel
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached to an activity when onCreate runs.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_credit_score, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel stays hidden on every outcome except a usable numeric score.
        requireView().findViewById<ScrollView>(R.id.score_layout).isVisible = false

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }

        getScore()
    }

    var max = 0
    private fun getScore() {
        customProgress.show()
        // The user id comes from the preferences opened in onCreate, and the callbacks run later,
        // possibly after the user has left this screen.
        RetrofitInstance.retrofitInstance.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID, "")).enqueue(object : Callback<KycDetailsModel>{
                override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

                override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
                    customProgress.dismiss()
                    // The progress dialog is dismissed first so it never stays up, then all view
                    // work is skipped when FragmentUtils.isSafeFragment reports false.
                    if (!FragmentUtils.isSafeFragment(this@CreditScoreFrag)) return
                    if (response.isSuccessful) {

                        // Throws if a successful response has no body.
                        model = response.body()!!

                        // Status 1 carries data and 2 forces a logout; any other status is ignored
                        // without feedback.
                        when (model.status) {
                            1 -> {
                                // A blank PAN is checked before the score. The dialog cannot be
                                // cancelled, so only its OK button closes it, and that also pops
                                // the back stack.
                                if (model.data?.panNumber.isNullOrBlank()) {

                                    val builder = AlertDialog.Builder(mActivity)
                                    builder.setIcon(R.drawable.ic_launcher_splash)
                                    builder.setMessage(getString(R.string.Your_credit_score_details_not_found_Please_complete_your_KYC))
                                    builder.setTitle(getString(R.string.error))
                                    builder.setCancelable(false)
                                    builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                                        dialog.dismiss()
                                        FragmentUtils.fm?.popBackStack() }
                                    val alertDialog = builder.create()
                                    alertDialog.setCancelable(false)
                                    alertDialog.show()
                                } else if(!model.data?.creditScore.isNullOrBlank() && model.data?.creditScore != "NA") {
                                    requireView().findViewById<ScrollView>(R.id.score_layout).isVisible = true
                                    // The score string is parsed as an Int and becomes the target
                                    // that the animation counts up to.
                                    max = model.data?.creditScore!!.toInt()
                                    requireView().findViewById<ArcProgress>(R.id.arc_progress).bottomText = getCreditStatus(max)
                                    requireView().findViewById<TextView>(R.id.txtName).text = model.data?.firstname + "'s"
                                    animateProgress()
                                }else
                                Logger.showToast(getString(R.string.Credit_Score_detail_not_found))

                            }
                            2 -> {
                                FragmentUtils.logoutUser(mActivity)
                            }
                            else -> { }
                        }
                    } else Logger.showToastError()
                }
            })

    }

    /**
     * Maps a score to a label by band. For example, 700 gives "Good", and any score above 850
     * falls to "Bad".
     */
    private fun getCreditStatus(score : Int) : String{

        return when {
            score <= 579 -> "Very Poor"
            (580<=score)&&(score<=669) -> "Fair"
            (670<=score)&&(score<=739) -> "Good"
            (740<=score)&&(score<=799) -> "Very Good"
            (800<=score)&&(score<=850) -> "Excellent"
            else -> "Bad"
        }

    }

    /**
     * Uses the same bands as getCreditStatus. Because it is called with the animated value, the
     * arc's color changes as it passes each band, and scores above 850 get red like the lowest
     * band.
     */
    private fun getCreditColor(score : Int) : Int {

        return when {
            score <= 579 -> ContextCompat.getColor(mActivity, R.color.red)
            (580<=score)&&(score<=669) -> ContextCompat.getColor(mActivity, R.color.colorAccent)
            (670<=score)&&(score<=739) -> ContextCompat.getColor(mActivity, R.color.brightYellow)
            (740<=score)&&(score<=799) -> ContextCompat.getColor(mActivity, R.color.greenLight)
            (800<=score)&&(score<=850) -> ContextCompat.getColor(mActivity, R.color.tabGreen)
            else -> ContextCompat.getColor(mActivity, R.color.red)
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * frames run there.
     */
    val handler = Handler()
    /**
     * It is never reset, so a later animation in the same instance starts from the last value
     * reached.
     */
    var currentProgress = 0
    private fun animateProgress() {
        handler.postDelayed(runnable, 10)
    }


    // Kept as a single instance so onDestroyView can remove the pending callback.
    private val runnable: Runnable = Runnable {

            requireView().findViewById<ArcProgress>(R.id.arc_progress).finishedStrokeColor = getCreditColor(currentProgress)
            requireView().findViewById<ArcProgress>(R.id.arc_progress).progress = currentProgress
            // Each frame draws before it steps, so the first frame shows 0. With max 725 the
            // values are 0, 10, …, 720, then a final step of 5 to 725, which is drawn and ends the
            // loop.
            if (currentProgress < max) {
                currentProgress += if (max - currentProgress >= 10) 10 else max - currentProgress
                animateProgress()
            }

          }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a queued frame so the Runnable cannot call requireView after the view is gone.
        handler.removeCallbacks(runnable)
    }
}

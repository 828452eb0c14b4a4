/*
 * Lists notifications stored on the device as a JSON array in shared preferences, one card per
 * entry. Opening the screen marks them as seen by setting the stored unread count to zero.
 * onViewCreated sets up back navigation through the shared fragment manager, clears the count, and
 * parses the stored array into a private adapter for the list. If the stored text does not parse,
 * the list stays empty and the stored value is replaced with an empty array.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.fintech.peday.R
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import org.json.JSONArray

class NotificationFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        customProgress = CustomProgress(this.mActivity)
        sharedPreferences = mActivity.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_notification, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            // fm is nullable, so the back button does nothing while it is null.
            FragmentUtils.fm?.popBackStack()
        }

        // The count is cleared before parsing, so it resets even when the stored list cannot be
        // read.
        sharedPreferences.edit().putInt(ConstUtils.USER_NOTIF_COUNT, 0).apply()

        try {
            // The "[]" default gives an empty list when nothing has been stored yet.
            val json = sharedPreferences.getString(ConstUtils.USER_NOTIFICATION, "[]")
            requireView().findViewById<ListView>(R.id.product_list).adapter =
                NotificationAdapter(mActivity, JSONArray(json))
        } catch (ee: Exception) {
            ee.printStackTrace()
            // Stored notifications are unreadable, reset them
            sharedPreferences.edit().putString(ConstUtils.USER_NOTIFICATION, "[]").apply()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the screen id is set again after the user comes back from
        // another screen.
        FragmentUtils.currentScreen = FragmentUtils._PRODUCTS_FRAG

    }

    /**
     * The adapter reads directly from the JSONArray, and the row count is the array length. Each
     * entry must be an object with a "text" string.
     */
    private class NotificationAdapter constructor(val context: Context, val json: JSONArray) : BaseAdapter() {

        override fun getCount(): Int {
            return json.length()
        }

        override fun getItem(position: Int): Any {
            return json.getJSONObject(position)
        }

        override fun getItemId(position: Int): Long {
            // The row id is simply its position, so ids shift if the array changes.
            return position.toLong()
        }

        /**
         * Each call builds a new white card with 5 px elevation and corners, holding one 15 sp
         * TextView padded by 10 px; convertView is not reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val cardView = CardView(context)
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            cardView.cardElevation = 5f
            cardView.maxCardElevation = 5f
            cardView.setUseCompatPadding(true)
            cardView.preventCornerOverlap = true
            cardView.radius = 5f
            val textView = TextView(context)
            textView.textSize = 15f
            textView.text = json.getJSONObject(position).getString("text")
            textView.setPadding(10, 10, 10, 10)
            cardView.addView(textView)
            return cardView
        }

    }

}

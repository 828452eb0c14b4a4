package com.fintech.peday.activity

import android.content.Intent
import android.view.View
import com.fintech.peday.utility.ConstUtils

class KycAddressClickListener(private val callback: KycDetailsCallback) : View.OnClickListener {
    override fun onClick(it: View) {
        // Sends the launching intent's "id" extra, falling back to the stored user id.
        callback.profile.startActivity(
            Intent(callback.profile.mActivity, MoreAddressActivty::class.java).putExtra(
                "id",
                callback.profile.intent.extras?.getString("id") ?: callback.profile.sharedPreferences.getString(ConstUtils.USER_ID, "")
            )
        )
    }
}

// Stand-in for the uCrop library (com.yalantis.ucrop): the served build needs the old support
// libraries, which this AndroidX app does not have. The called members only: a crop request to a
// fixed aspect ratio, run by UCropActivity, and its output Uri.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var ratioX = 0f
    private var ratioY = 0f

    fun withAspectRatio(x: Float, y: Float): UCrop {
        ratioX = x
        ratioY = y
        return this
    }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtra(EXTRA_ASPECT_RATIO_X, ratioX)
        .putExtra(EXTRA_ASPECT_RATIO_Y, ratioY)

    // The result comes back to the fragment's onActivityResult with REQUEST_CROP.
    fun start(context: Context, fragment: Fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}

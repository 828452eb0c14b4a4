// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): crops the input image to the
// requested aspect ratio around its centre, writes it to the output Uri as JPEG and returns that Uri.
package com.yalantis.ucrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.InputStream

/**
 * Crops the image as soon as it opens, with no screen for the user, unlike uCrop, whose activity
 * lets the user move and scale the crop: the widest centred area of the ratio, saved as JPEG.
 */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val bitmap = input?.let { uri -> open(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED)
        } else {
            val x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            var w = bitmap.width
            var h = bitmap.height
            if (x > 0f && y > 0f) {
                if (w * y > h * x) w = (h * x / y).toInt() else h = (w * y / x).toInt()
            }
            val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, maxOf(w, 1), maxOf(h, 1))
            (if (output.scheme == "file") File(output.path!!).outputStream() else contentResolver.openOutputStream(output)!!).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, intent.putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        }
        finish()
    }

    private fun open(uri: Uri): InputStream? =
        if (uri.scheme == "file") File(uri.path!!).inputStream() else contentResolver.openInputStream(uri)
}

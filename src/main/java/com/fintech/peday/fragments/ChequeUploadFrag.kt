/*
 * Lets the user photograph a cheque with the camera app, then compresses, previews and uploads
 * that photo. The capture button creates an empty file and hands the camera a content URI for it
 * under request code FRONT. onActivityResult compresses the photo in a coroutine, then returns to
 * the UI thread to show a preview and enable the upload button. The upload button sends the
 * compressed file and the stored user id as a multipart request. The raw file path survives
 * recreation through the saved state, and the compressed file must exist before any upload starts.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.fintech.peday.R
import com.fintech.peday.model.UploadImageModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChequeUploadFrag : Fragment() {

    lateinit var mActivity: Activity
    /**
     * Uncompressed file the camera writes into; its path is saved in onSaveInstanceState and
     * restored in onCreate.
     */
    private var mPhotoFileFront: File? = null
    /**
     * Request code that onActivityResult matches to decide the result is a cheque photo.
     */
    val FRONT = 1212
    val BACK = 1213
    /**
     * Stays null until a capture succeeds and compression finishes; the upload button checks it
     * before calling uploadImage.
     */
    private var mPhotoFileFrontCompressed: File? = null
    lateinit var customProgress: CustomProgress
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mPhotoFileFront = savedInstanceState?.getString("front_file")?.let { File(it) }
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // Preferences file named after the app_name string; uploadImage reads the user id from it.
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.frag_cheque_upload, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }

        requireView().findViewById<TextView>(R.id.btnChequeUpload).setOnClickListener {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Each tap makes a new file, so a retake replaces the reference; earlier files
                // stay on disk.
                mPhotoFileFront = createImageFile()
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                // The authority passed here must match a FileProvider configured for the app, or
                // getUriForFile throws.
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        context!!, "com.fintech.peday.provider", mPhotoFileFront!!
                    )
                )
                startActivityForResult(cameraIntent, FRONT)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btnUpload).setOnClickListener {
            // For example, tapping upload before any photo, or after a cancelled first capture,
            // only shows the toast.
            if (mPhotoFileFrontCompressed != null) {
                uploadImage()
            } else {
                Logger.showToast("PLease Capture Cheque Image")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._CHEQUE_UPLOAD
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When nothing was captured this stores null, and the restore in onCreate then yields null
        // again.
        outState.putString("front_file", mPhotoFileFront?.absolutePath)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Minute precision is enough because createTempFile adds its own random part, so two
        // captures in the same minute still get different names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        var image: File? = null
        try {
            val storageDir = File(mActivity.getExternalFilesDir(null), "dhanrashi")
            storageDir.mkdirs()
            image = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            throw e
        }
        Logger.printLog("test", "*****" + image!!.absolutePath)
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture changes nothing, so an earlier compressed image and its preview
        // remain usable.
        if (resultCode == RESULT_OK) {
            GlobalScope.launch {
                when (requestCode) {
                    FRONT -> {
                        // Compression runs inside the coroutine, off the main thread, and produces
                        // a new file separate from the camera's original.
                        mPhotoFileFrontCompressed = Compressor.compress(mActivity, mPhotoFileFront!!)
                        mActivity.runOnUiThread {
                            // Compression can end after the fragment has left the screen, so view
                            // lookups are skipped when isSafeFragment rejects it.
                            if (!FragmentUtils.isSafeFragment(this@ChequeUploadFrag)) return@runOnUiThread
                            Glide.with(mActivity).load(mPhotoFileFrontCompressed)
                                .into(requireView().findViewById<ImageView>(R.id.imgCheque))
                            if (mPhotoFileFrontCompressed != null)
                                requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled = true
                        }
                    }
                }
            }
        }
    }

    private fun uploadImage() {
        customProgress.show()
        // If no user id is stored, an empty string is sent.
        val userId = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        )
        val devType = RequestBody.create(MediaType.parse("multipart/form-data"), "7")

        // The click handler calls this only when the compressed file exists.
        val requestFileF = RequestBody.create(MediaType.parse("multipart/form-data"), mPhotoFileFrontCompressed)
        val bodyFrontIm = MultipartBody.Part.createFormData("front", mPhotoFileFrontCompressed?.name, requestFileF)

        // Built but not sent with the request
        val isCheque = if (sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) "1" else "2"
        val bodyIsCheque = RequestBody.create(MediaType.parse("multipart/form-data"), isCheque)

        // Only the front image part is filled; the four remaining part arguments are null.
        RetrofitInstance.retrofitInstance.uploadImageOcr(userId, devType, bodyFrontIm, null, null, null, null)
            .enqueue(object : Callback<UploadImageModel?> {
                override fun onResponse(call: Call<UploadImageModel?>, response: Response<UploadImageModel?>) {
                    // Dismissed before the fragment check, so the dialog closes even if the user
                    // has already left the screen.
                    customProgress.dismiss()
                    if (FragmentUtils.isSafeFragment(this@ChequeUploadFrag)) {
                        if (response.isSuccessful) {
                            val model = response.body()
                            // Status 1 shows success and goes back; any other status or a null
                            // body shows the generic error toast.
                            when (model?.status) {
                                1 -> {
                                    Logger.showToast("Cheque Uploaded successfully")
                                    FragmentUtils.fm?.popBackStack()
                                }
                                else -> Logger.showToastError()
                            }
                        } else {
                            Logger.showToastError()
                        }
                    }
                }

                override fun onFailure(call: Call<UploadImageModel?>, t: Throwable) {
                    // Unlike onResponse, this runs without checking the fragment's state.
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

}

/*
 * Lets the user photograph the front of a PAN card with the camera app, compress it, preview it
 * and upload it as a multipart request. Tapping the capture button creates a temp file under the
 * app's external files directory and hands its FileProvider URI to the camera. onActivityResult
 * then compresses that file in a coroutine, shows it with Glide and enables the upload button.
 * Upload only starts once the policy checkbox is ticked and a compressed file exists, and a status
 * of 1 in the reply pops the fragment. The camera's target path is saved in the instance state and
 * read back in onCreate, so a recreated fragment can still find the photo.
 */
package com.fintech.peday.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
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

import java.io.ByteArrayOutputStream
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

class PancardUploadFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    /**
     * Request code that ties the camera result back to the front capture in onActivityResult.
     */
    val FRONT = 1212
    val BACK = 1213
    /**
     * File the camera writes into; it is replaced on every capture tap and is the input to
     * compression.
     */
    var mPhotoFileFront: File? = null
    /**
     * Stays null until compression finishes, and the upload handler reads null as meaning no photo
     * has been taken yet.
     */
    var mPhotoFileFrontCompressed: File? = null
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mPhotoFileFront = savedInstanceState?.getString("front_file")?.let { File(it) }
        // activity!! throws if the fragment is not attached when onCreate runs.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity!!.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_pancard_upload, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView?>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        requireView().findViewById<TextView?>(R.id.btn_pan_front).setOnClickListener {
            try {
                val captureImage = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A new file is made on every tap, so retaking a photo never overwrites the
                // previous capture.
                mPhotoFileFront = createImageFile()
                val authority = "com.fintech.peday.provider"
                Logger.printLog("Authority", ":  $authority")
                // FileProvider.getUriForFile throws IllegalArgumentException if this authority
                // does not match a provider configured for the file's directory.
                captureImage.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(),
                        authority, mPhotoFileFront!!))
                startActivityForResult(captureImage, FRONT)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        requireView().findViewById<AppCompatButton?>(R.id.btnUpload).setOnClickListener {
            val check = requireView().findViewById<AppCompatCheckBox>(R.id.check)
            // The checkbox is checked first, so an unticked box shows the policy toast even when
            // no photo exists.
            if (check.isChecked) {
                if (mPhotoFileFrontCompressed == null) {
                    Logger.showToast("Capture Pan Front Image")
                } else uploadImage()
            } else {
                Logger.showToast("PLease Accept the KYC Policy")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._PANCARD_UPLOAD_FRAG
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the absolute path lets onCreate rebuild mPhotoFileFront after the fragment is
        // recreated while the camera is open.
        outState.putString("front_file", mPhotoFileFront?.absolutePath)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val mPath = mActivity.getExternalFilesDir(null)
        val storageDir = File(mPath, "dhanrashi")
        // Create the storage directory if it does not exist
        // mkdirs does nothing when the directory already exists.
        storageDir.mkdirs()
        var image: File? = null
        try {
            image = File.createTempFile(imageFileName,  /* prefix */".jpg",  /* suffix */storageDir /* directory */)
        } catch (e: IOException) {
            // The exception is rethrown so the capture click handler's catch block stops the
            // camera launch.
            throw e
        }

        val currentPhotoPath = image!!.absolutePath
        Logger.printLog("test", "*****$currentPhotoPath")
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture is ignored, so any earlier compressed file and its preview stay in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                FRONT -> {
                    // GlobalScope is not tied to the fragment, so the work can finish after the
                    // view is gone, which is why the UI block checks isSafeFragment before
                    // touching views.
                    GlobalScope.launch {
                        //this coroutine will be executed on background thread
                        mPhotoFileFrontCompressed = Compressor.compress(mActivity, mPhotoFileFront!!)
                        //after complete switch to main thread to display bitmap
                        mActivity.runOnUiThread {
                            //this method will execute on Main Thread
                            if (!FragmentUtils.isSafeFragment(this@PancardUploadFrag)) return@runOnUiThread
                            Glide.with(mActivity)
                                .load(mPhotoFileFrontCompressed)
                                .into(requireView().findViewById(R.id.imgPanFront))
                            val btnUpload = requireView().findViewById<AppCompatButton?>(R.id.btnUpload)
                            // The upload button is enabled only after a compressed image exists
                            // and is shown.
                            btnUpload.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    fun getImageUri(inContext: Context, inImage: Bitmap?): Uri { //getting res img in temp situation to Uri
        val bytes = ByteArrayOutputStream()
        inImage?.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    private fun getRealPathFromURI(context: Context, imagepath: Uri?): String {
        var path = ""
        if (context.contentResolver != null) {
            val cursor = context.contentResolver.query(imagepath!!, null, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                path = cursor.getString(idx)
                cursor.close()
            }
        }
        return path
    }

    private fun uploadImage() {
        customProgress.show()
        // The "front" and "back" parts are both built from the same compressed file under the same
        // file name.
        val requestFileF = RequestBody.create(MediaType.parse("multipart/form-data"), mPhotoFileFrontCompressed)
        val panImgF = MultipartBody.Part.createFormData("front", mPhotoFileFrontCompressed?.name, requestFileF)
        val requestFileB = RequestBody.create(MediaType.parse("multipart/form-data"), mPhotoFileFrontCompressed)
        val panImgB = MultipartBody.Part.createFormData("back", mPhotoFileFrontCompressed?.name, requestFileB)
        // If no user id is stored, an empty string is sent.
        val userId = RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(ConstUtils.USER_ID, ""))
        val docType = RequestBody.create(MediaType.parse("multipart/form-data"), "3")
        // The last three arguments of uploadImageOcr are passed as null.
        val call = RetrofitInstance.retrofitInstance.uploadImageOcr(userId, docType, panImgF, panImgB, null, null, null)
        call.enqueue(object : Callback<UploadImageModel> {
            override fun onResponse(call: Call<UploadImageModel?>, response: Response<UploadImageModel?>) {
                // The progress dialog is dismissed before the fragment check, so it closes even if
                // the fragment has already gone.
                customProgress.dismiss()
                if (FragmentUtils.isSafeFragment(this@PancardUploadFrag)) {
                    if (response.isSuccessful) {
                        val pojo = response.body()
                        // Only status 1 counts as success; any other status, or a null body, shows
                        // the message from the body instead.
                        if (pojo?.status == 1) {
                            Logger.showToast("Pan Uploaded successfully")
                            FragmentUtils.fm?.popBackStack()
                        } else {
                            Logger.showToast(pojo?.message)
                        }
                    } else {
                        Logger.showToastError()
                    }
                }
            }

            override fun onFailure(call: Call<UploadImageModel?>, t: Throwable) {
                customProgress.dismiss()
                // Unlike onResponse, the failure path shows its toast without checking whether the
                // fragment is still safe to use.
                Logger.showToastError()
            }
        })
    }
}

/*
 * Lets the user take a selfie with the camera app and upload it to the server as a multipart
 * request. Tapping the selfie area creates an empty JPEG file, remembers it in mPhotoFile and
 * gives the camera a FileProvider URI for it. When the camera returns OK, the photo is compressed
 * on a coroutine into compressedImageFile and previewed with Glide. The submit button uploads only
 * once compressedImageFile is set, and a server status of 1 pops this screen off the back stack.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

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

class SelfieUploadFrag : Fragment() {
    lateinit var mActivity : Activity
    lateinit var customProgress: CustomProgress
    /**
     * Set before the camera is launched and read when its result arrives, so it must name the file
     * the camera writes into.
     */
    var mPhotoFile : File? = null
    private var cameraFilePath: String? = null
    /**
     * Null until a capture has been compressed, and the submit button refuses to upload while it
     * is null.
     */
    var compressedImageFile: File? = null
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mPhotoFile = savedInstanceState?.getString("photo_file")?.let { File(it) }
        // The progress dialog and the preferences both need the host activity, so they are set up
        // here, before any view exists.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // Preferences file named after the app name string, and it supplies the user id sent with
        // the upload.
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name),Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_selfie_upload, container, false)
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }


        view.findViewById<LinearLayout>(R.id.btnSelfie).setOnClickListener {
            try {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A new file is created on every tap, so after several captures only the last one
                // is used.
                mPhotoFile = createImageFile()
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                // The camera app writes through a content URI rather than a raw path, and the
                // authority given here must match the provider declared for the app.
                val photoURI = FileProvider.getUriForFile(
                    context!!, "com.fintech.peday.provider", mPhotoFile!!)

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, 1212)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }
        }

        view.findViewById<AppCompatButton>(R.id.btnCaptureSelfie).setOnClickListener {
            try {

                // Checks the compressed file rather than mPhotoFile, because mPhotoFile is already
                // set before the camera has written anything.
                if (compressedImageFile == null){
                    Logger.showToast(getString(R.string.capture_selfie))
                }else{
                    uploadImage(compressedImageFile!!)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._SELFIE_UPLOAD_FRAG
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the path is stored, and onCreate rebuilds the File from it. A null path leaves
        // mPhotoFile null.
        outState.putString("photo_file", mPhotoFile?.absolutePath)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        // The prefix is JPEG_, then the 13-character stamp, then an underscore. createTempFile
        // inserts its own unique digits before .jpg, so captures within the same minute still get
        // distinct names.
        val imageFileName =  "JPEG_" + timeStamp + "_"
        val storageDir: File = File(mActivity.getExternalFilesDir(null), "dhanrashi")
        var image: File? = null
        try {
            // The result of mkdirs is ignored because it also returns false when the folder
            // already exists. A real failure shows up as an IOException from createTempFile.
            storageDir.mkdirs()
            image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        }catch (e:IOException){
            // Rethrown so the click handler's catch handles it and no camera intent is started.
            throw e
        }
        Logger.printLog("test","*****"+image!!.absolutePath)
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the earlier compressed image and its preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            GlobalScope.launch {
                // Compression runs off the main thread and returns a new, smaller file. The
                // preview is therefore posted back to the UI thread.
                compressedImageFile = Compressor.compress(mActivity, mPhotoFile!!)
                mActivity.runOnUiThread {
                    // view!! below needs a live view, so the preview is skipped whenever
                    // isSafeFragment rejects this fragment.
                    if (!FragmentUtils.isSafeFragment(this@SelfieUploadFrag)) return@runOnUiThread
                    Glide.with(mActivity).load(compressedImageFile).into(view!!.findViewById<ImageView>(R.id.imgSelfie))
                }
            }
        }
    }

    private fun uploadImage(imageFile:File){

        // Both callbacks dismiss this dialog, so it is cleared however the call ends.
        customProgress.show()

        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
        val fileToUpload = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)
        // If no user id is stored, an empty string is sent.
        val user_id = RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(ConstUtils.USER_ID,""))
        val fieldBody = RequestBody.create(MediaType.parse("multipart/form-data"),"image")
        val call = RetrofitInstance.retrofitInstance.uploadImageMultiPart(user_id,fieldBody,fileToUpload)

        call.enqueue(object : Callback<UploadImageModel>{
            override fun onResponse(call: Call<UploadImageModel>, response: Response<UploadImageModel>) {
                customProgress.dismiss()
                // The response can arrive after the user has left this screen, so toasts and
                // navigation happen only while isSafeFragment passes.
                if (FragmentUtils.isSafeFragment(this@SelfieUploadFrag)){
                    if (response.isSuccessful){
                        // HTTP success alone is not enough. Only status 1 in the body counts as
                        // accepted, and any other status shows the server's message.
                        if (response.body()?.status == 1){
                            activity?.let {
                                Logger.showToast(getString(R.string.selfie_upload_success))
                                FragmentUtils.fm?.popBackStack()
                            }
                        }else{
                            Logger.showToast(response.body()?.message)
                        }

                    }else{
                        Logger.showToastError()
                    }
                }
            }

            override fun onFailure(call: Call<UploadImageModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }

        })

    }
}

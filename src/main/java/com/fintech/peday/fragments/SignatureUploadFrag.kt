/*
 * Lets the user take a photo with the camera, crop it to 16:9, compress it, preview it and upload
 * it as a multipart request tagged "signature_upload". Tapping btnSelfie sends the camera its
 * output file from createImageFile. onActivityResult then starts an in-place UCrop on that file.
 * The crop result is compressed in a coroutine into compressedImageFile and shown in imgSelfie.
 * btnCaptureSelfie uploads compressedImageFile, which stays null until a crop has been compressed.
 * mPhotoFile is saved in onSaveInstanceState and read back in onCreate so the camera result can
 * still be found.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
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
import com.bumptech.glide.Glide
import com.fintech.peday.R
import com.fintech.peday.model.UploadImageModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.ImageFilePath
import com.fintech.peday.utility.Logger
import com.yalantis.ucrop.UCrop
import id.zelory.compressor.Compressor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class SignatureUploadFrag : Fragment() {
   lateinit var mActivity: Activity
   /**
    * Holds the camera's target file first, then is replaced by the file path resolved from the
    * crop output.
    */
   var mPhotoFile: File? = null
    private var cameraFilePath: String? = null
   /**
    * Set only after a crop result has been compressed; the upload button checks it for null.
    */
   var compressedImageFile: File? = null
   lateinit var customProgress: CustomProgress
   lateinit var sharedPreferences: SharedPreferences

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The camera app may outlive this process, so its target file comes back from the saved state.
      mPhotoFile = savedInstanceState?.getString("photo_file")?.let { File(it) }
      // activity!! throws if the fragment is not attached; the stored reference is later used for
      // storage dirs, cropping, compression and posting to the UI thread.
      mActivity = activity!!
      customProgress = CustomProgress(mActivity)
      sharedPreferences = activity?.getSharedPreferences(
         getString(R.string.app_name),
         Context.MODE_PRIVATE
      )!!
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      // Inflate the layout for this fragment
      return inflater.inflate(R.layout.frag_signature_upload, container, false)
   }


   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
         FragmentUtils.fm?.popBackStack()
      }
      requireView().findViewById<TextView>(R.id.btnSelfie).setOnClickListener {
         try {
            // Request code 1212 is the value onActivityResult matches to start cropping.
            startActivityForResult(
                  Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                     // Create the File where the photo should go
                     mPhotoFile = createImageFile()
                     Logger.printLog("Authority", ":  com.fintech.peday.provider")
                     putExtra(
                           MediaStore.EXTRA_OUTPUT,
                           FileProvider.getUriForFile(
                                 context!!,
                                 "com.fintech.peday.provider",
                                 mPhotoFile!!
                           )
                     )
                  },
                  1212
            )
         } catch (ex: IOException) {
            // Error occurred while creating the File
            ex.printStackTrace()
         }

      }

      requireView().findViewById<AppCompatButton>(R.id.btnCaptureSelfie)
         .setOnClickListener {
            try {
               // Before any crop finishes, tapping upload only shows a toast.
               if (compressedImageFile == null) {
                  Logger.showToast(getString(R.string.capture_selfie))
                  return@setOnClickListener
               }
               uploadImage(compressedImageFile!!)
            } catch (ex: IOException) {
               ex.printStackTrace()
            }

         }
   }

   override fun onResume() {
      super.onResume()
      // Records this screen as current in FragmentUtils each time it becomes visible.
      FragmentUtils.currentScreen = FragmentUtils._SIGNATURE_UPLOAD_FRAG
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      // Stored under the same "photo_file" key that onCreate reads back.
      outState.putString("photo_file", mPhotoFile?.absolutePath)
   }

   @Throws(IOException::class)
   private fun createImageFile(): File {
      // Create an image file name
      val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
      val imageFileName = "JPEG_${timeStamp}_"
      // Uses a "samplefin" subfolder of the app-specific external files dir; mkdirs does nothing
      // if it already exists.
      val storageDir = File(mActivity.getExternalFilesDir(null), "samplefin")
      var image: File? = null
      try {
         storageDir.mkdirs()
         image = File.createTempFile(
               imageFileName, /* prefix */
               ".jpg", /* suffix */
               storageDir      /* directory */
         )
      } catch (e: IOException) {
         // Rethrowing lets the btnSelfie click handler catch the failure.
         throw e

      }
      Logger.printLog("test", "*****" + image!!.absolutePath)
      return image

   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Cancelled camera or crop results are ignored, so any earlier compressedImageFile stays in
      // place.
      if (resultCode == Activity.RESULT_OK) {
         if (requestCode == 1212) {
            var uri: Uri? = Uri.fromFile(mPhotoFile!!)
            // Source and destination are the same URI, so the crop overwrites the camera file.
            UCrop.of(uri!!, uri)
                  .withAspectRatio(16f, 9f)
                  .start(mActivity, this)
         } else if (requestCode == UCrop.REQUEST_CROP) {
            val uri: Uri? = UCrop.getOutput(data!!)
            // Path lookup and compression run in a coroutine off the main thread; the result is
            // posted back with runOnUiThread.
            GlobalScope.launch {
               val path = ImageFilePath.getPath(mActivity, uri!!)
               mPhotoFile = File(path)
               compressedImageFile = Compressor.compress(mActivity, mPhotoFile!!)
               mActivity.runOnUiThread {
                  // The fragment may have been detached while compressing, so the preview is
                  // skipped unless it is still safe to use.
                  if (!FragmentUtils.isSafeFragment(this@SignatureUploadFrag)) return@runOnUiThread
                  Glide.with(mActivity).load(compressedImageFile)
                        .into(requireView().findViewById<ImageView>(R.id.imgSelfie))
               }
            }


         }
      }

   }


   /**
    * Builds three parts: the user id from preferences (empty string if none is stored), the
    * literal field "signature_upload", and the image under form name "file". The progress dialog
    * shown here is dismissed in both callbacks.
    */
   private fun uploadImage(imageFile: File) {
      customProgress.show()
      val requestFile: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
      val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
      val userId = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            sharedPreferences.getString(ConstUtils.USER_ID, "")
      )
      val fieldPart =
            RequestBody.create(MediaType.parse("multipart/form-data"), "signature_upload")

      val call: Call<UploadImageModel> =
            RetrofitInstance.retrofitInstance.uploadImageMultiPart(userId, fieldPart, body)
      call.enqueue(object : Callback<UploadImageModel> {
         override fun onResponse(
               call: Call<UploadImageModel>, response: Response<UploadImageModel>
         ) {
            customProgress.dismiss()

            // The response arrives asynchronously, so toasts and navigation run only if the
            // fragment is still safe to use.
            if (FragmentUtils.isSafeFragment(this@SignatureUploadFrag)) {
               if (response.isSuccessful) {
                  // Status 1 means the upload was accepted and the screen is popped; any other
                  // status shows the server's message.
                  if (response.body()?.status == 1) {
                     activity?.let {
                        Logger.showToast("Signature Uploaded Successfully!")
                        FragmentUtils.fm?.popBackStack()
                     }
                  } else {
                     Logger.showToast(response.body()?.message)
                  }
               } else {
                  Logger.showToastError()
               }
            }
         }

         // On a network or conversion failure, only the dialog and a generic error toast are
         // shown, without the fragment check.
         override fun onFailure(call: Call<UploadImageModel>, t: Throwable) {
            customProgress.dismiss()
            Logger.showToastError()
         }
      })
   }


}

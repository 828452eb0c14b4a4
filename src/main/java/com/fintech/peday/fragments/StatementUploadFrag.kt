/*
 * Lets the user pick a bank statement, either a photo from the camera app or a PDF from the
 * document picker, and uploads it as a multipart request. The capture button opens a chooser
 * dialog, and each choice starts an activity with its own request code. onActivityResult uses that
 * code to route the returned file to the path label and to uploadImage. mPhotoFile holds the
 * camera's target file across the round trip and is saved in onSaveInstanceState so onCreate can
 * restore it. The upload sends the stored user id with the file, shows a progress indicator until
 * the call returns, and reports the outcome with toasts.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.fintech.peday.R
import com.fintech.peday.model.UploadImageModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FileUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatementUploadFrag : Fragment() {

    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    /**
     * Target file for the camera image. It is set just before the camera is launched and read when
     * request 1111 returns, and it stays null until the camera option is chosen.
     */
    private var mPhotoFile: File? = null
    lateinit var sharedPreferences: SharedPreferences

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mPhotoFile = savedInstanceState?.getString("photo_file")?.let { File(it) }
        // The !! throws if the fragment has no activity; onCreate only runs while the fragment is
        // attached.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        // Uses the preferences file named after the app name string. uploadImage reads the user id
        // from it.
        sharedPreferences =
            activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    @androidx.annotation.Nullable
    override fun onCreateView(
        inflater: LayoutInflater, @androidx.annotation.Nullable container: ViewGroup?,
        @androidx.annotation.Nullable savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.frag_statement_upload, container, false)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, @androidx.annotation.Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        requireView().findViewById<Button>(R.id.btnCaptureStatement).setOnClickListener {
            showChoose()
        }
    }

    private fun showChoose() {

        val builder = AlertDialog.Builder(mActivity)
        // Declared before the click listeners so their lambdas can dismiss the dialog that is only
        // created further down. Every click comes after that assignment.
        var alertDialog: AlertDialog? = null
        val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_choose_from, null, false)
        val camera: LinearLayout = dialogView.findViewById(R.id.camera)
        val gallery: LinearLayout = dialogView.findViewById(R.id.gallery)
        camera.setOnClickListener {
            alertDialog?.dismiss()
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The file must exist before the intent is sent so the camera writes into it. If
                // createImageFile throws IOException, the catch below runs and the camera is not
                // started.
                mPhotoFile = createImageFile()
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                // The authority has to match a FileProvider the app declares, otherwise
                // getUriForFile throws.
                val imgUri = FileProvider.getUriForFile(context!!, "com.fintech.peday.provider", mPhotoFile!!)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
                // Request code 1111 selects the camera branch in onActivityResult.
                startActivityForResult(cameraIntent, 1111)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        gallery.setOnClickListener {
            alertDialog?.dismiss()

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // The MIME type limits the picker to PDFs, and request code 1212 selects the PDF
            // branch in onActivityResult.
            intent.type = "application/pdf"
            startActivityForResult(intent, 1212)


        }
        builder.setView(dialogView)
        builder.setTitle(getString(R.string.Choose_from))
        alertDialog = builder.create()
        alertDialog.show()


    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._STATEMENT_FRAG
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that onCreate reads back. It is null when no capture has started,
        // so a restore leaves mPhotoFile null.
        outState.putString("photo_file", mPhotoFile?.absolutePath)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = ("JPEG_" + timeStamp) + "_"
        val storageDir = File(
            mActivity.getExternalFilesDir(null), "dhanrashi"
        )
        var image: File? = null
        try {
            // The result of mkdirs is ignored. If the directory still does not exist,
            // createTempFile throws and the exception goes to the caller.
            storageDir.mkdirs()
            image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            throw e
        }

        Logger.printLog("test", "*****" + image!!.absolutePath)

        return image
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Both the request code and RESULT_OK must match, so cancelled pickers and cancelled
            // captures do nothing.
            if (resultCode == Activity.RESULT_OK && requestCode == 1212) {
                var uri: Uri? = null
                if (data != null) {
                    run {
                        try {
                            uri = data.data
                            val pickedFile = FileUtils.getFile(mActivity, uri)
                            Logger.printLog("Path", "::  $pickedFile")
                            val path = Uri.parse(pickedFile.absolutePath).path

                            val file = File(path)
                            val absolutePath = file.absolutePath
                            // Only a path containing ".pdf" is shown and uploaded. Any other file
                            // gets a toast and nothing is sent.
                            if (absolutePath.contains(".pdf")) {
                                val txtStatementPath = requireView().findViewById<TextView>(R.id.txtStatementPath)
                                txtStatementPath.text = file.name
                                uploadImage(file)
                            } else {
                                Logger.showToast(getString(R.string.Selected_file_was_not_PDF))
                            }
                        } catch (e: Exception) {
                            Logger.showToast(getString(R.string.Selected_file_location_not_accessible))
                            Logger.printLog("Path", "$uri")
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
                val txtStatementPath = requireView().findViewById<TextView>(R.id.txtStatementPath)
                // Relies on mPhotoFile being set by the camera click or restored in onCreate. If
                // it is null, the !! throws and the outer catch shows its toast.
                txtStatementPath.text = mPhotoFile!!.name
                mActivity.runOnUiThread { uploadImage(mPhotoFile) }
            }
        } catch (ee: Exception) {
            Logger.printLog("Statement Exc", "::  " + ee.message)
            Logger.showToast("Path Not Correct")
        }
    }

    private fun uploadImage(imageFile: File?) {

        // Shown here and dismissed in both onResponse and onFailure, so every finished call hides
        // it.
        customProgress.show()

        // create RequestBody instance from file
        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), imageFile
        )

        // MultipartBody.Part is used to send also the actual file name
        val body = MultipartBody.Part.createFormData(
            "bank_statement", imageFile!!.name, requestFile
        )

        // Falls back to an empty string when no user id is stored, and that value is still sent.
        val Id = sharedPreferences.getString(ConstUtils.USER_ID, "")
        val userId = RequestBody.create(MediaType.parse("multipart/form-data"), Id)

        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, so they can touch the UI.
        RetrofitInstance.retrofitInstance.uploadBankStatement(userId, body).enqueue(object : Callback<UploadImageModel> {
            override fun onResponse(call: Call<UploadImageModel>, response: Response<UploadImageModel>) {
                customProgress.dismiss()

                // The progress indicator is dismissed in every case, but the toasts only appear
                // while the fragment is still in a usable state.
                if (FragmentUtils.isSafeFragment(this@StatementUploadFrag)) {
                    if (response.isSuccessful) {
                        val status = response.body()?.status
                        // Only status 1 counts as success. A missing body or any other status
                        // shows the generic error toast.
                        if (status != null && status == 1) {
                            Logger.showToast("Statement Uploaded Successfully")
                        } else {
                            Logger.showToastError()
                        }
                    } else {
                        Logger.showToastError()

                    }
                }
            }

            override fun onFailure(call: Call<UploadImageModel>, t: Throwable) {
                // Network or conversion failures dismiss the progress and show an error without
                // the fragment-state check used in onResponse.
                customProgress.dismiss()
                Logger.showToastError()
                Logger.printLog("Upload Error", "::  ${t.message}")
            }
        })

    }


}

/*
 * Lets the user photograph the front and back of an Aadhaar card with the camera app, then uploads
 * both images with a location fix. Each capture goes to a fresh file, and onActivityResult
 * compresses it in a coroutine and shows the preview. The upload button is enabled only once both
 * compressed files exist. Location updates start when the view is created and stop after the first
 * result. uploadImage sends the compressed files, the stored user id, the coordinates and fixed
 * type fields as one multipart request, and pops back on success.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.model.UploadImageModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import id.zelory.compressor.Compressor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AadhaarUploadFrag : Fragment() {

    /**
     * Host activity taken in onCreate; it is the context for Glide, compression, location and
     * UI-thread posts, including from the background coroutine and the network callback.
     */
    lateinit var mActivity: Activity

    lateinit var customProgress: CustomProgress

    /**
     * Request codes for startActivityForResult; onActivityResult treats FRONT as the front side
     * and any other OK result as the back side.
     */
    val FRONT: Int = 1212
    val BACK: Int = 1213

    /**
     * The raw files are the camera's targets, set just before each launch and kept across
     * recreation by onSaveInstanceState. The Compressed fields stay null until compression
     * finishes, and the upload button and click checks depend on them.
     */
    var mPhotoFileFront: File? = null
    var mPhotoFileFrontCompressed: File? = null
    var mPhotoFileBack: File? = null
    var mPhotoFileBackCompressed: File? = null
    private var cameraFilePath: String? = null

    private lateinit var locationCallback: LocationCallback

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationManager: LocationManager
    private var currentLocation: Location? = null

    /**
     * These stay 0.0 until the location callback delivers a fix, and uploadImage sends whatever
     * they hold at that moment.
     */
    var latitude = 0.0
    var longitude = 0.0

    lateinit var sharedPreferences: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so its target file comes back from the saved state.
        mPhotoFileFront = savedInstanceState?.getString("front_file")?.let { File(it) }
        mPhotoFileBack = savedInstanceState?.getString("back_file")?.let { File(it) }
        // The !! calls assume the fragment is attached in onCreate; the preferences file is named
        // after the app_name string.
        mActivity = activity!!
        customProgress = CustomProgress(mActivity)
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_aadhaar_upload, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pops the shared back stack; nothing happens when FragmentUtils.fm is null.
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            FragmentUtils.fm?.popBackStack()
        }
        // The new file is stored in mPhotoFileFront before launch so onActivityResult and the
        // saved state know where the camera wrote. The camera writes the full image through a
        // FileProvider content URI. If createImageFile throws, the camera is not launched.
        requireView().findViewById<LinearLayout>(R.id.btnAadhaarFront).setOnClickListener {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val file = createImageFile()
                mPhotoFileFront = file
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                val photoURI = FileProvider.getUriForFile(
                    this.context!!,
                    "com.fintech.peday.provider",
                    mPhotoFileFront!!
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(cameraIntent, FRONT)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        // Same flow as the front button, but the file goes to mPhotoFileBack and the result
        // arrives with BACK.
        requireView().findViewById<LinearLayout>(R.id.btnAadhaarBack).setOnClickListener {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val file = createImageFile()
                mPhotoFileBack = file
                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                val photoURI = FileProvider.getUriForFile(
                    this.context!!,
                    "com.fintech.peday.provider",
                    mPhotoFileBack!!
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(cameraIntent, BACK)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        // Starts disabled. Preview images loaded from the arguments below do not enable it,
        // because they never set the compressed fields.
        val btnUpload = requireView().findViewById<AppCompatButton>(R.id.btnUpload)
        btnUpload.isEnabled = false

        // Optional file names of earlier uploads, appended to BASE_URL plus
        // "assets/upload/customer/" so they appear as previews.
        val front = arguments?.getString("front")
        val back = arguments?.getString("back")
        front?.let {
            Glide.with(mActivity).load(BuildConfig.BASE_URL + "assets/upload/customer/${it}")
                .into(requireView().findViewById<ImageView>(R.id.imgAadhaarFront))
        }
        back?.let {
            Glide.with(mActivity).load(BuildConfig.BASE_URL + "assets/upload/customer/${it}")
                .into(requireView().findViewById<ImageView>(R.id.imgAadhaarBack))
        }


        // Checks run in order (policy checkbox, then front, then back), and only the first failing
        // check shows its toast.
        requireView().findViewById<AppCompatButton>(R.id.btnUpload).setOnClickListener {
            val chk = requireView().findViewById<AppCompatCheckBox>(R.id.check)
            if (chk.isChecked) {
                if (mPhotoFileFrontCompressed == null) {
                    Logger.showToast("Capture Aadhaar Front Image")
                } else if (mPhotoFileBackCompressed == null) {
                    Logger.showToast("Capture Aadhaar Back Image")
                } else {
                    uploadImage()
                }
            } else {
                Logger.showToast("PLease Accept the KYC Policy")
            }
        }

        locationManager = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity)
        // Interval, fastest interval and max wait are all one second at high accuracy, so the
        // first fix tends to arrive quickly.
        locationRequest = LocationRequest.create().apply {
            interval =
                TimeUnit.SECONDS.toMillis(1)
            fastestInterval =
                TimeUnit.SECONDS.toMillis(1)
            maxWaitTime =
                TimeUnit.SECONDS.toMillis(1)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }


        // Takes a single fix, then stops listening
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                currentLocation = locationResult.lastLocation
                Logger.printLog("TAG", "" + currentLocation)
                // The !! assumes the result carries a last location.
                latitude = currentLocation!!.latitude
                longitude = currentLocation!!.longitude
                fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            }
        }
        // Results are delivered on the main looper, so latitude and longitude are written on the
        // same thread that reads them in uploadImage.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.currentScreen = FragmentUtils._AADHAAR_UPLOAD_FRAG
    }

    /**
     * Only the raw file paths are saved. After recreation, onActivityResult rebuilds the
     * compressed file from the restored raw file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("front_file", mPhotoFileFront?.absolutePath)
        outState.putString("back_file", mPhotoFileBack?.absolutePath)
    }

    /**
     * The prefix is "JPEG_" plus the minute-precision time plus "_". createTempFile adds its own
     * unique part, so two captures in the same minute still get distinct names. The "lender"
     * folder under the app's external files directory is created if missing.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File = File(mActivity.getExternalFilesDir(null), "lender")
        var image: File? = null
        try {
            storageDir.mkdirs()
            image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            throw e
        }
        // A failed creation has already thrown the IOException to the click listeners' handlers.
        Logger.printLog("test", "*****" + image!!.absolutePath)
        return image
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed captures skip the whole block, so the earlier compressed image,
        // preview and button state stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Compression runs off the main thread. Views are only touched inside runOnUiThread,
            // because Glide and view updates must run on the UI thread, and only while the view
            // still exists, because the user may leave the screen while compression runs.
            GlobalScope.launch {
                if (requestCode != FRONT) {
                    // Compressor.compress is a suspend call that writes a separate compressed
                    // copy; the raw capture file stays in place.
                    mPhotoFileBackCompressed = Compressor.compress(mActivity, mPhotoFileBack!!)
                    mActivity.runOnUiThread {
                        if (!FragmentUtils.isSafeFragment(this@AadhaarUploadFrag)) return@runOnUiThread
                        Glide.with(mActivity).load(mPhotoFileBackCompressed)
                            .into(requireView().findViewById<ImageView>(R.id.imgAadhaarBack))
                        // Each branch sets only its own side, so the button is enabled after
                        // whichever of the two captures finishes second.
                        if (mPhotoFileFrontCompressed != null && mPhotoFileBackCompressed != null) {
                            requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                true
                        }
                    }

                } else {
                    mPhotoFileFrontCompressed = Compressor.compress(mActivity, mPhotoFileFront!!)
                    mActivity.runOnUiThread {
                        if (!FragmentUtils.isSafeFragment(this@AadhaarUploadFrag)) return@runOnUiThread
                        Glide.with(mActivity).load(mPhotoFileFrontCompressed)
                            .into(requireView().findViewById<ImageView>(R.id.imgAadhaarFront))
                        if (mPhotoFileFrontCompressed != null && mPhotoFileBackCompressed != null) {
                            requireView().findViewById<AppCompatButton>(R.id.btnUpload).isEnabled =
                                true
                        }
                    }
                }
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 into an in-memory buffer, then inserts the
     * bitmap into the MediaStore images collection titled "Title" and parses the returned string
     * as a Uri.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap?): Uri {
        val bytes = ByteArrayOutputStream()
        inImage?.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Reads the DATA column from the first row the query returns. It returns "" when the content
     * resolver or the cursor is null.
     */
    private fun getRealPathFromURI(context: Context, imagepath: Uri?): String {
        var path = ""
        if (context.contentResolver != null) {
            val cursor: Cursor? =
                context.contentResolver.query(imagepath!!, null, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val idx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                path = cursor.getString(idx)
                cursor.close()
            }
        }
        return path
    }

    /**
     * The progress dialog shown here is dismissed in both callbacks. Both files are sent under the
     * part names "front" and "back" with their own file names, alongside the fixed type "1".
     */
    private fun uploadImage() {
        customProgress.show()
        val requestFileFront: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            mPhotoFileFrontCompressed)
        val front =
            MultipartBody.Part.createFormData("front", mPhotoFileFrontCompressed?.name, requestFileFront)
        val requestFileBack: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            mPhotoFileBackCompressed)
        val back =
            MultipartBody.Part.createFormData("back", mPhotoFileBackCompressed?.name, requestFileBack)
        val userId: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"), sharedPreferences.getString(ConstUtils.USER_ID, ""))
        val type: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1")

        // "2" only when IS_USER_LOGIN is stored as false; "1" when it is true or absent, since the
        // default is true.
        val uploaderType = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            if (!sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, true)) "2" else "1"
        )
        // String concatenation gives the plain decimal form, for example 12.5 becomes "12.5" and
        // an unset value becomes "0.0".
        val lat = RequestBody.create(MediaType.parse("multipart/form-data"), "" + latitude)
        val lng = RequestBody.create(MediaType.parse("multipart/form-data"), "" + longitude)
        val call = RetrofitInstance.retrofitInstance.uploadImageOcr(userId, type, front, back, uploaderType, lat, lng)
        call.enqueue(object : Callback<UploadImageModel> {
            override fun onResponse(
                call: Call<UploadImageModel>,
                response: Response<UploadImageModel>
            ) {
                customProgress.dismiss()
                // The dialog is dismissed either way, but toasts and navigation happen only while
                // the fragment is still usable.
                if (FragmentUtils.isSafeFragment(this@AadhaarUploadFrag)) {
                    if (response.isSuccessful) {
                        val uploadImageModel = response.body()
                        // Status 1 counts as success. Otherwise a message containing "Out side of
                        // branch range" maps to the far_from_location text, and any other message
                        // is shown as it is.
                        if (uploadImageModel?.status == 1) {
                            Logger.showToast("Aadhaar Uploaded successfully")
                            FragmentUtils.fm?.popBackStack()
                        } else if (uploadImageModel?.message?.contains("Out side of branch range")!!) {
                            Logger.showToast(getString(R.string.far_from_location))
                        } else {
                            Logger.showToast(uploadImageModel!!.message)
                        }
                    } else {
                        Logger.showToastError()
                    }
                }
            }

            // Transport failures and conversion errors end here and show the generic error toast
            // without checking the fragment state.
            override fun onFailure(call: Call<UploadImageModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }
}

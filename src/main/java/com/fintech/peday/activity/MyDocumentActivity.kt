/*
 * Fetches the signed-in user's KYC documents (PAN, Aadhaar front and back, cheque, video) from the
 * server, shows them as thumbnails, opens any of them full-screen on tap, and exports the document
 * panel as a one-page PDF. onCreate wires the click handlers first and then calls getKYCDetails,
 * which runs asynchronously. The shared `model` field is filled only by that request's success
 * callback, so every tap handler must check it before reading. The download button turns the
 * current on-screen layout into a bitmap, wraps it in a PDF page and writes it to a timestamped
 * file under Downloads/KycDownloads.
 */
package com.fintech.peday.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.APiInterface
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.Logger
import com.potyvideo.library.AndExoPlayerView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyDocumentActivity : MyBaseActivity() {

    lateinit var mActivity :Activity
    lateinit var sharedPreferences: SharedPreferences
    lateinit var customProgress: CustomProgress
    /**
     * Holds the last successful KYC response. It stays unset if the request fails or returns a
     * non-2xx code, and reading it while unset throws, which is why the tap handlers test
     * isInitialized.
     */
    lateinit var model : KycDetailsModel
    /**
     * Computed when the activity object is constructed. The folder itself is created only when a
     * PDF is exported, in getOutputFile.
     */
    val directory: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).absolutePath + File.separator + "KycDownloads"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_document)
        mActivity = this@MyDocumentActivity
        customProgress = CustomProgress(mActivity)
        // Preferences file named after the app_name string; getKYCDetails reads the stored user id
        // from this file.
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        val imgPan = findViewById<ImageView>(R.id.img_pan)
        val imgAdharF = findViewById<ImageView>(R.id.img_aadhaar_front)
        val imgAadhaarB = findViewById<ImageView>(R.id.img_aadhaar_back)
        val imgVideo = findViewById<ImageView>(R.id.img_video)
        val imgCheque = findViewById<ImageView>(R.id.img_cheque)
        imgBack.setOnClickListener { mActivity.finish() }
        imgPan.setOnClickListener {
            // A blank or missing path, or documents not loaded yet, shows a toast instead of an
            // empty dialog; the same rule applies to the other four documents.
            if (::model.isInitialized && !model.data?.pan.isNullOrBlank()) {
                showImage(model.data?.pan!!)
            } else {
                Logger.showToast(getString(R.string.no_pan_found))
            }
        }
        imgAdharF.setOnClickListener {
            if (::model.isInitialized && !model.data?.aadhaarFront.isNullOrBlank()) {
                showImage(model.data?.aadhaarFront!!)
            } else {
                Logger.showToast(getString(R.string.no_adhar_front))
            }
        }
        imgAadhaarB.setOnClickListener {
            if (::model.isInitialized && !model.data?.aadhaarBack.isNullOrBlank()) {
                showImage(model.data?.aadhaarBack!!)
            } else {
                Logger.showToast(getString(R.string.no_adhar_back))
            }
        }
        // The video opens a player dialog rather than an image dialog, but it follows the same
        // loaded-and-non-blank rule.
        imgVideo.setOnClickListener {
            if (::model.isInitialized && !model.data?.video.isNullOrBlank()) {
                showVideo(model.data?.video!!)
            } else {
                Logger.showToast(getString(R.string.no_video_found))
            }
        }
        imgCheque.setOnClickListener {
            if (::model.isInitialized && !model.data?.chequeUpload.isNullOrBlank()) {
                showImage(model.data?.chequeUpload!!)
            } else {
                Logger.showToast(getString(R.string.no_cheque_found))
            }
        }
        Logger.printLog("Path","$directory")
        val btnDownloadKyc = findViewById<AppCompatButton>(R.id.btnDownloadKyc)
        // The layout is looked up at click time, so the export captures whatever the panel shows
        // at that moment, including thumbnails Glide has finished loading.
        btnDownloadKyc.setOnClickListener {
            val layout = findViewById<LinearLayout>(R.id.document_view)
            downloadPdf(layout)
        }
        getKYCDetails()
    }
    /**
     * The view must already be laid out with a nonzero width and height, because
     * Bitmap.createBitmap rejects zero dimensions. The bitmap uses the view's exact pixel size.
     */
    private fun downloadPdf(screenView: View) {
        val b = Bitmap.createBitmap(screenView.width, screenView.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        screenView.draw(c)
        createPDFWithMultipleImage(b)
    }
    /**
     * Builds one page whose size equals the bitmap's pixel size; for example, a 1080×2000 bitmap
     * gives a 1080×2000 page numbered 1.
     */
    private fun createPDFWithMultipleImage(bitmap: Bitmap) {
        // A null result means the folder could not be created; getOutputFile has already shown a
        // toast, so this returns silently.
        val file = getOutputFile() ?: return
        Logger.printLog("Pdf Path","${file.absolutePath}")
        try {
            val fileOutputStream = FileOutputStream(file)
            val pdfDocument = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
            val page = pdfDocument.startPage(pageInfo)
            val canvas = page.canvas
            val paint = Paint() //Temporary Paint object
            paint.color = Color.BLUE //setting color
            // The page is filled blue before the bitmap is drawn, so any transparent pixels in the
            // captured view come out blue in the PDF.
            canvas.drawPaint(paint) //draw paint
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            pdfDocument.finishPage(page)
            // The bitmap is not used after finishPage and is released here, before the document is
            // written out.
            bitmap.recycle()
            // An IOException from opening the stream or writing the file jumps to the catch below,
            // so the success toast is shown only after a completed write.
            pdfDocument.writeTo(fileOutputStream)
            pdfDocument.close()
            Logger.showToast("Downloaded at:\n${file.absolutePath}")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * mkdir creates only the last folder level, so this relies on the public Downloads directory
     * already existing. If the folder is present or newly made, a new File is returned but nothing
     * is written yet.
     */
    private fun getOutputFile(): File? {
        val root = File(directory)
        val isFolderCreated: Boolean = if (!root.exists()) {
            root.mkdir()
        } else {
            true
        }
        return if (isFolderCreated) {
            // Locale.US keeps the digits ASCII on any device locale. A save at 09:05:03 produces a
            // name ending in _090503.pdf, and two saves in the same second produce the same name,
            // so FileOutputStream overwrites the earlier file.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val imageFileName = "PDF_$timeStamp"
            File(root, "$imageFileName.pdf")
        } else {
            Toast.makeText(this, "Folder is not created", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * `url` is the relative file name from the model. It is appended to BASE_URL plus the customer
     * upload path, and the image is shown alone in a full-screen dialog with a black background.
     */
    private fun showImage(url : String) {
        val img = ImageView(mActivity)
        Glide.with(mActivity)
            .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/${url}")
            .into(img)
        val dialog = Dialog(mActivity)
        dialog.setContentView(img)
        dialog.window?.setBackgroundDrawableResource(R.color.black)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.show()
    }
    private fun showImageBitmap(bitmap : Bitmap) {
        val img = ImageView(mActivity)
        Glide.with(mActivity)
            .load(bitmap)
            .into(img)
        val dialog = Dialog(mActivity)
        dialog.setContentView(img)
        dialog.window?.setBackgroundDrawableResource(R.color.black)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.show()
    }

    /**
     * Inflates the video dialog layout, points its player at the same customer upload path and
     * shows a controller. The close icon and the dismiss listener stop playback.
     */
    private fun showVideo(url:String) {
        val dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_video_play)
        dialog.window?.setBackgroundDrawableResource(R.color.black)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.findViewById<AndExoPlayerView>(R.id.andExoPlayerView).setShowController(true)
        val andExoPlayerView = dialog.findViewById<AndExoPlayerView>(R.id.andExoPlayerView)
        andExoPlayerView.visibility = View.VISIBLE
        dialog.findViewById<AndExoPlayerView>(R.id.andExoPlayerView).setSource("${BuildConfig.BASE_URL}lms/assets/upload/customer/"+url)
        // Stopping the player on dismiss covers every way the dialog closes, whether through the
        // close icon or the back button, so playback does not continue after the dialog is gone.
        dialog.setOnDismissListener { dialog.findViewById<AndExoPlayerView>(R.id.andExoPlayerView).stopPlayer() }
        val img = dialog.findViewById<ImageView>(R.id.imgClose)
        img.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The progress dialog shown here is dismissed in both callbacks. If no user id is stored, an
     * empty string is sent as the id.
     */
    private fun getKYCDetails() {
        customProgress.show()
        val apIdInterface: APiInterface = RetrofitInstance.retrofitInstance
        val call: Call<KycDetailsModel> =
            apIdInterface.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID, ""))
        call.enqueue(object : Callback<KycDetailsModel> {
            override fun onResponse(
                call: Call<KycDetailsModel>,
                response: Response<KycDetailsModel>
            ) {
                customProgress.dismiss()
                // A non-2xx response shows a generic error toast and leaves `model` unset, so taps
                // keep showing the "not found" toasts.
                if (response.isSuccessful) {
                    // model is assigned only here, on a successful response; every click handler
                    // above checks it is set before reading it.
                    model = response.body()!!
                    // Only status 1 updates the thumbnails and labels. Any other status still
                    // assigns `model`, but the screen keeps its initial layout state.
                    when (model.status) {
                        1 -> {
                            // Each document follows the same pattern: a non-blank path loads the
                            // thumbnail and hides its "no document" label, and a null or blank
                            // path shows the label instead.
                            if (!model.data?.pan.isNullOrBlank()) {
                                Logger.printLog("Pan Path","${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.pan)
                                Glide.with(mActivity)
                                    .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.pan)
                                    .into(findViewById<ImageView>(R.id.img_pan))
                                findViewById<TextView>(R.id.txt_no_pan).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.txt_no_pan).visibility = View.VISIBLE
                            }
                            if (!model.data?.aadhaarFront.isNullOrBlank()) {
                                Logger.printLog("aadhaarFront Path","${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.aadhaarFront)
                                Glide.with(mActivity)
                                    .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.aadhaarFront)
                                    .into(findViewById<ImageView>(R.id.img_aadhaar_front))
                                findViewById<TextView>(R.id.txt_no_aadhaar_f).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.txt_no_aadhaar_f).visibility = View.VISIBLE
                            }
                            if (!model.data?.aadhaarBack.isNullOrBlank()) {
                                Logger.printLog("aadhaarBack Path","${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.aadhaarBack)
                                Glide.with(mActivity)
                                    .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.aadhaarBack)
                                    .into(findViewById<ImageView>(R.id.img_aadhaar_back))
                                findViewById<TextView>(R.id.txt_no_aadhaar_b).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.txt_no_aadhaar_b).visibility = View.VISIBLE
                            }
                            // Same pattern as the fields above, using the cheque path and the
                            // txt_no_cheque label.
                            if (!model.data?.chequeUpload.isNullOrEmpty()) {
                                Logger.printLog("cheque Path","${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.chequeUpload)
                                Glide.with(mActivity)
                                    .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.chequeUpload)
                                    .into(findViewById<ImageView>(R.id.img_cheque))
                                findViewById<TextView>(R.id.txt_no_cheque).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.txt_no_cheque).visibility = View.VISIBLE
                            }
                            // Glide is pointed at the video URL to produce a still thumbnail. The
                            // play overlay icon is shown only when a video path exists.
                            if (!model.data?.video.isNullOrBlank()) {
                                Logger.printLog("video Path","${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.video)
                                Glide.with(mActivity)
                                    .load("${BuildConfig.BASE_URL}lms/assets/upload/customer/" + model.data?.video)
                                    .into(findViewById<ImageView>(R.id.img_video))
                                findViewById<TextView>(R.id.txt_no_video).visibility = View.GONE
                                findViewById<ImageView>(R.id.img_play).visibility = View.VISIBLE
                            } else {
                                findViewById<TextView>(R.id.txt_no_video).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.img_play).visibility = View.GONE
                            }
                        }
                    }
                } else {
                    Logger.showToastError()
                }
            }

            // Covers network errors and responses that could not be converted into
            // KycDetailsModel. Like the non-2xx case, it leaves `model` unset.
            override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }
}

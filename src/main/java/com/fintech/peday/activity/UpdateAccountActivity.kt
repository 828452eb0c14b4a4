/*
 * Collects a user's bank details, a bank statement and a cheque photo, confirms the user's phone
 * by OTP, then uploads everything in one multipart request. onCreate loads the bank list, and that
 * callback wires the submit button. Submit validates the form and calls sendOtpAccount, whose
 * success opens the OTP dialog. verifyOtpAccount then builds the multipart parts and posts the
 * update, finishing the activity when the server returns status 1. The statement and cheque
 * pickers launch camera or document activities whose results arrive in onActivityResult, which
 * fills mPdfFile and mCompressChequeFile, the fields the upload reads later.
 */
package com.fintech.peday.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider

import com.fintech.peday.R
import com.fintech.peday.model.BankModel
import com.fintech.peday.model.SendOtpModel
import com.fintech.peday.model.SuccessModel
import com.fintech.peday.model.VerifyOtpModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FileUtils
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

/**
 * Runs the whole update flow; the file fields carry picked or captured files from the activity
 * results to the later upload.
 */
class UpdateAccountActivity : AppCompatActivity() {
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned only in showOtpDialogAccount, and verifyOtpAccount dismisses it, so it is reached
     * only after the OTP dialog has been built.
     */
    lateinit var dialog: Dialog
    /**
     * Statement file read by the upload; set by the 1212 result (picked document) or the 1111
     * result (camera photo), and null until one of them succeeds.
     */
    var mPdfFile: File? = null
    /**
     * Compressed copy of the cheque photo, filled by the coroutine in the 1313 result; the upload
     * sends this file, not mChequeFile.
     */
    var mCompressChequeFile: File? = null
    /**
     * Camera target for the cheque, kept across recreation by onSaveInstanceState so the 1313
     * result can still find the file the camera wrote.
     */
    private var mChequeFile: File? = null
    private var mStatementPhotoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_account)
        mActivity = this
        customProgress = CustomProgress(mActivity)
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        // Restores the camera target paths saved in onSaveInstanceState, so a result arriving
        // after the activity was recreated still points at the written file.
        mChequeFile = savedInstanceState?.getString("cheque_file")?.let { File(it) }
        mStatementPhotoFile = savedInstanceState?.getString("statement_photo_file")?.let { File(it) }

        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        // Starts the bank list request; the submit button gets its listener only when that request
        // returns status 1, so tapping it earlier does nothing.
        showUpdateAccountPopup()

        findViewById<TextView>(R.id.txtStatementPath).setOnClickListener(View.OnClickListener {
            this.showChoose()
        })

        findViewById<TextView>(R.id.txtChequePath).setOnClickListener(View.OnClickListener {
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A new empty .jpg in app storage; the camera app writes the photo into it through
                // EXTRA_OUTPUT.
                mChequeFile = createImageFile()

                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                // The camera receives a content URI from FileProvider instead of a raw path, and
                // the authority string must match the provider declared for the app.
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        mActivity,
                        "com.fintech.peday.provider",
                        mChequeFile!!
                    )
                )

                // The result is handled in onActivityResult under request code 1313.
                startActivityForResult(cameraIntent, 1313)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        })
    }

    /**
     * Fetches the bank names. On status 1 it fills the spinner and attaches the submit validation;
     * any other status or an HTTP error only dismisses the progress, with no message.
     */
    private fun showUpdateAccountPopup() {
        customProgress.show()
        RetrofitInstance.retrofitInstance.bankList().enqueue(object : Callback<BankModel?> {
            override fun onResponse(call: Call<BankModel?>, response: Response<BankModel?>) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    val responseBean = response.body()
                    if (responseBean?.status == 1) {
                        // The spinner is built from the same bank list that submit later indexes
                        // by selectedItemPosition, so spinner order and list order stay aligned.
                        findViewById<Spinner>(R.id.spinBank1).adapter = ArrayAdapter(
                            mActivity,
                            R.layout.li_textview,
                            responseBean.data?.bank!!
                        )

                        // Checks run in order: account blank, confirmation blank, mismatch, then
                        // UPI format, and the first failing check shows its toast and stops.
                        findViewById<AppCompatButton>(R.id.btnSubmit1).setOnClickListener {
                            if (findViewById<EditText>(R.id.editAccountNo1)
                                    .text.toString().trim().isBlank()
                            ) {
                                Logger.showToast(getString(R.string.Enter_Account_No))
                            } else if (findViewById<EditText>(R.id.editReAccountNumber1)
                                    .text.toString().trim().isBlank()
                            ) {
                                Logger.showToast(getString(R.string.Enter_Re_Account_No))
                            } else if (findViewById<EditText>(R.id.editReAccountNumber1)
                                    .text.toString().trim() != findViewById<EditText>(R.id.editAccountNo1)
                                    .text.toString()
                            ) {
                                // Only the confirmation field is trimmed here, so account "123"
                                // with confirmation " 123 " passes this check.
                                Logger.showToast(getString(R.string.Account_No_Does_Not_Match))
                            } else if (findViewById<EditText>(R.id.editUPIId1)
                                    .text.toString().trim().isNotBlank() &&
                                !ConstUtils.UPI_ID_REGEX.matcher(
                                    findViewById<EditText>(R.id.editUPIId1).text.toString()
                                ).matches()
                            ) {
                                // UPI is optional: a blank field passes, and a non-blank one must
                                // fully match UPI_ID_REGEX, tested on the untrimmed text.
                                Logger.showToast(getString(R.string.Enter_Valid_UPI_Id))
                            } else if (findViewById<EditText>(R.id.editUPIId1)
                                    .text.toString().trim().isNotBlank() &&
                                !ConstUtils.UPI_ID_REGEX.matcher(
                                    findViewById<EditText>(R.id.editUPIId1).text.toString()
                                ).matches()
                            ) {
                                Logger.showToast(getString(R.string.Enter_Valid_UPI_Id))
                            } else {
                                // The bank name comes from the list entry at the spinner position;
                                // the account, IFSC and UPI values are passed exactly as typed.
                                sendOtpAccount(
                                    responseBean.data!!.bank!![findViewById<Spinner>(R.id.spinBank1).selectedItemPosition]!!.name!!,
                                    findViewById<EditText>(R.id.editAccountNo1).text.toString(),
                                    findViewById<EditText>(R.id.editIFSC1).text.toString(),
                                    findViewById<EditText>(R.id.editUPIId1).text.toString()
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BankModel?>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToastError()
            }
        })
    }

    /**
     * Requests an OTP for the stored phone; the form values are not kept in fields but passed
     * through to the dialog and then to verification.
     */
    fun sendOtpAccount(bank: String, account: String, ifsc: String, upi: String) {
        customProgress.show()
        // The phone comes from preferences under USER_PHONE, falling back to "" when it is absent.
        RetrofitInstance.retrofitInstance
            .sendOtp(sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!)
            .enqueue(object : Callback<SendOtpModel?> {
                override fun onResponse(
                    call: Call<SendOtpModel?>,
                    response: Response<SendOtpModel?>
                ) {
                    customProgress.dismiss()
                    if (response.isSuccessful) {
                        val model = response.body()
                        if (model?.status == 1) {
                            // Only status 1 opens the OTP dialog; any other status shows the
                            // generic error toast.
                            showOtpDialogAccount(bank, account, ifsc, upi)
                        } else {
                            Logger.showToastError()
                        }
                    } else {
                        Logger.showToastError()
                    }
                }

                override fun onFailure(call: Call<SendOtpModel?>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Each call builds a new Dialog and overwrites the dialog field, capturing the form values in
     * the button's click listener.
     */
    private fun showOtpDialogAccount(bank: String, account: String, ifsc: String, upi: String) {
        dialog = Dialog(mActivity)
        dialog.setContentView(R.layout.dialog_otp)
        val etOtp = dialog.findViewById<EditText>(R.id.edit_otp)
        val btn = dialog.findViewById<AppCompatButton>(R.id.verifyOtp)
        btn.setOnClickListener(View.OnClickListener {
            // Requires exactly six characters; for example, "12345" or "1234567" shows the
            // invalid-OTP toast and keeps the dialog open.
            if (etOtp.length() == 6) {
                verifyOtpAccount(etOtp.text.toString(), bank, account, ifsc, upi)
            } else {
                Logger.showToast(getString(R.string.enter_valid_otp))
            }
        })
        dialog.show()
    }

    /**
     * Verifies the OTP and, on status 1, builds the multipart parts and posts the update. The
     * progress shown here spans both requests and is dismissed by whichever callback ends the
     * chain.
     */
    private fun verifyOtpAccount(
        otp: String,
        bank: String,
        account: String,
        ifsc: String,
        upi: String
    ) {
        customProgress.show()
        RetrofitInstance.retrofitInstance
            .verifyOTP(sharedPreferences.getString(ConstUtils.USER_PHONE, "")!!, otp)
            .enqueue(object : Callback<VerifyOtpModel?> {
                override fun onResponse(
                    call: Call<VerifyOtpModel?>,
                    response: Response<VerifyOtpModel?>
                ) {
                    if (response.isSuccessful) {
                        val responseBean = response.body()

                        if (responseBean?.status == 1) {
                            // The OTP dialog closes as soon as the OTP is accepted, before the
                            // upload starts.
                            dialog.dismiss()
                            // Each text value becomes its own multipart/form-data part; the
                            // customer id is read from preferences under USER_ID.
                            val customer_id = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                sharedPreferences.getString(ConstUtils.USER_ID, "")
                            )

                            val bank_name = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                bank
                            )

                            val account_no = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                account
                            )

                            val ifscCode = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                ifsc
                            )

                            val upiId = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                upi
                            )

                            // The bank_statement part is built from mPdfFile, which holds either
                            // the picked document or the captured statement photo.
                            val statementBody =
                                RequestBody.create(MediaType.parse("multipart/form-data"), mPdfFile)
                            val bankStatement =
                                MultipartBody.Part.createFormData(
                                    "bank_statement",
                                    mPdfFile?.name,
                                    statementBody
                                )

                            // Uses the compressed cheque, which exists only after the compression
                            // coroutine started by the 1313 result has finished.
                            val chequeBody =
                                RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    mCompressChequeFile
                                )
                            // The form field name is sent exactly as written, so changing its
                            // spelling changes the field the server receives.
                            val chequeImage =
                                MultipartBody.Part.createFormData(
                                    "chaque_upload",
                                    mCompressChequeFile?.name,
                                    chequeBody
                                )

                            // Arguments follow the parameter order of updateCustomerAccount.
                            RetrofitInstance.retrofitInstance.updateCustomerAccount(
                                customer_id,
                                bank_name,
                                account_no,
                                ifscCode,
                                upiId,
                                bankStatement,
                                chequeImage
                            ).enqueue(object : Callback<SuccessModel?> {
                                override fun onResponse(
                                    call: Call<SuccessModel?>,
                                    response: Response<SuccessModel?>
                                ) {
                                    customProgress.dismiss()

                                    if (response.isSuccessful) {
                                        val responseBean = response.body()
                                        if (responseBean?.status == 1) {
                                            dialog.dismiss()
                                            // Only status 1 closes the screen; otherwise the
                                            // server's message is shown and the form stays filled
                                            // for another try.
                                            mActivity.finish()
                                        } else {
                                            Logger.showToast(responseBean?.message)
                                        }
                                    } else {
                                        Logger.showToastError()
                                    }
                                }

                                override fun onFailure(call: Call<SuccessModel?>, t: Throwable) {
                                    customProgress.dismiss()
                                    Logger.showToastError()
                                }
                            })
                        } else {
                            // A rejected OTP leaves the dialog open so the user can enter it
                            // again.
                            customProgress.dismiss()
                            Logger.showToast(getString(R.string.otp_verification_failed))
                        }
                    } else {
                        customProgress.dismiss()
                        Logger.showToastError()
                    }
                }

                override fun onFailure(call: Call<VerifyOtpModel?>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }
            })
    }

    /**
     * Offers camera or document picker for the statement; either choice dismisses this chooser
     * before launching its activity.
     */
    private fun showChoose() {
        val builder = AlertDialog.Builder(mActivity)
        // Declared before the listeners so they can dismiss the dialog that is created afterwards;
        // clicks can only happen after show, once it is assigned.
        var alertDialog: AlertDialog? = null
        val parentView = LayoutInflater.from(mActivity)
            .inflate(R.layout.dialog_choose_from, null, false)
        val camera = parentView.findViewById<LinearLayout>(R.id.camera)
        val gallery = parentView.findViewById<LinearLayout>(R.id.gallery)
        camera.setOnClickListener(View.OnClickListener {
            alertDialog?.dismiss()
            try {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A statement taken by camera becomes mPdfFile as a .jpg once the capture succeeds,
                // so mPdfFile is not always a PDF.
                mStatementPhotoFile = createImageFile()

                Logger.printLog("Authority", ":  com.fintech.peday.provider")
                cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        mActivity,
                        "com.fintech.peday.provider",
                        mStatementPhotoFile!!
                    )
                )

                // The result is handled in onActivityResult under request code 1111.
                startActivityForResult(cameraIntent, 1111)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        })

        gallery.setOnClickListener(View.OnClickListener {
            alertDialog?.dismiss()
            // The document picker is limited to the application/pdf type, and its result is
            // handled under request code 1212.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "application/pdf"
            startActivityForResult(intent, 1212)
        })
        builder.setView(parentView)
        builder.setTitle(getString(R.string.Choose_from))
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Builds an empty .jpg in a subfolder of the app's external files directory. The timestamp has
     * only minute precision, but createTempFile adds a unique part, so two captures within the
     * same minute get different files.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmm").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir(null) is app-specific storage, and mkdirs creates the subfolder on
        // first use.
        val storageDir = File(mActivity.getExternalFilesDir(null), "dhanrashi")
        var image: File? = null
        try {
            storageDir.mkdirs()
            image = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Logger.printLog("test", "*****" + image!!.absolutePath)
        // The returned file is empty; the camera fills it later.
        return image
    }

    /**
     * Dispatches on the request code. Any result other than RESULT_OK, such as a cancel, leaves
     * every file field unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            try {
                // Picked document: FileUtils turns the content URI into a File, whose path is then
                // re-wrapped as mPdfFile.
                if (requestCode == 1212) {
                    var selectedFileUri: Uri? = null
                    if (data != null) {
                        try {
                            selectedFileUri = data.data
                            val pickedFile =
                                FileUtils.getFile(mActivity, selectedFileUri)
                            Logger.printLog("Path", "::  $pickedFile")

                            val pickedFileUri =
                                Uri.parse(pickedFile!!.absolutePath)
                            mPdfFile = File(pickedFileUri.path)

                            // mPdfFile is already assigned before this check, so a non-PDF pick
                            // still replaces it; only the label update depends on ".pdf" appearing
                            // somewhere in the path.
                            if (mPdfFile!!.absolutePath.contains(".pdf")) {
                                findViewById<TextView>(R.id.txtStatementPath).text =
                                    mPdfFile?.name
                            } else {
                                Logger.showToast(getString(R.string.Selected_file_was_not_PDF))
                            }
                        } catch (e: Exception) {
                            // Any exception while resolving the picked URI lands here and logs the
                            // URI that failed.
                            Logger.showToast(getString(R.string.Selected_file_location_not_accessible))
                            Logger.printLog("Path", "" + selectedFileUri)
                        }
                    }
                } else if (requestCode == 1111) {
                    // The statement photo becomes the upload file directly, with no compression.
                    mPdfFile = mStatementPhotoFile
                    GlobalScope.launch {
                        // Views may only be touched on the main thread
                        runOnUiThread {
                            // The camera has already written into the file through EXTRA_OUTPUT,
                            // so only its name needs showing.
                            findViewById<TextView>(R.id.txtStatementPath).text = mPdfFile!!.name
                        }
                    }
                } else if (requestCode == 1313) {
                    // Compression is a suspend call run off the main thread; mCompressChequeFile
                    // stays null until it completes.
                    GlobalScope.launch {
                        mCompressChequeFile = Compressor.compress(
                            mActivity,
                            mChequeFile!!
                        )
                        // Views may only be touched on the main thread
                        runOnUiThread {
                            // The label shows the original capture's name, not the compressed
                            // copy's.
                            findViewById<TextView>(R.id.txtChequePath).text = mChequeFile!!.name
                        }
                    }
                }
            } catch (ee: Exception) {
                // Exceptions not caught by the 1212 branch end up here with a fixed toast.
                Logger.printLog("Statement Exc", "::  " + ee.message)
                Logger.showToast("Path Not Correct")
            }
        }
    }

    /**
     * Saves only the two camera target paths, which onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mChequeFile?.let { outState.putString("cheque_file", it.absolutePath) }
        mStatementPhotoFile?.let { outState.putString("statement_photo_file", it.absolutePath) }
    }
}

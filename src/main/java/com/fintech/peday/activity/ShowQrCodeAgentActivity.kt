package com.fintech.peday.activity

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG
import com.fintech.peday.R
import com.fintech.peday.model.CreateVirtualModel
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.APiInterface
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import com.fintech.peday.databinding.ActivityShowQrCodeBinding
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The onResponse and onFailure at the end serve only calls enqueued with the activity itself as
 * callback; the two requests here use their own anonymous callbacks.
 */
class ShowQrCodeAgentActivity : MyBaseActivity(), Callback<ResponseBody> {

    lateinit var customProgress : CustomProgress
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    lateinit var binding: ActivityShowQrCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mActivity = this
        customProgress  = CustomProgress(this)
        // The file is named after the app name string.
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)

        findViewById<View>(R.id.imgBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        // The QR card stays hidden until a code is drawn, so it remains hidden if the KYC call
        // fails or the login flag is true.
        binding.rlLayout.visibility = View.GONE
        getKYCDetails()
    }

    private fun getKYCDetails() {
        customProgress.show()
        val apiInterface: APiInterface = RetrofitInstance.retrofitInstance
        apiInterface.getKycDetails(sharedPreferences.getString(ConstUtils.USER_ID, "")).enqueue(
            object : Callback<KycDetailsModel> {
                override fun onFailure(call: Call<KycDetailsModel>, t: Throwable) {
                    customProgress.dismiss()
                    Logger.showToastError()
                }

                override fun onResponse(call: Call<KycDetailsModel>, response: Response<KycDetailsModel>) {
                    customProgress.dismiss()
                    // A non-successful response only dismisses the progress dialog; a successful
                    // one with no body throws at the !! below.
                    if (response.isSuccessful) {
                        val modelUser = response.body()!!

                        // A missing flag reads as false, so the QR path also runs when the flag
                        // was never stored.
                        if(!sharedPreferences.getBoolean(ConstUtils.IS_USER_LOGIN, false)) {

                            // This throws if data or the list is null; when the list holds several
                            // accounts, only the first is used.
                            if(modelUser.data?.virtualAccount!!.isEmpty()) {
                                createVirtualAccount()
                            } else {
                                val listVirtualAccount = modelUser.data?.virtualAccount!!
                                getMyQrCode(listVirtualAccount[0].name, listVirtualAccount[0].vpa)
                                binding.txtName.setText(listVirtualAccount[0].name)
                                binding.txtUpi.setText(listVirtualAccount[0].vpa)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Every outcome other than status 1 with an "active" account shows a toast and closes the
     * screen, whether a network error, non-2xx code, null body or other status.
     */
    private fun createVirtualAccount(){
        customProgress.show()
        val apiService: APiInterface = RetrofitInstance.retrofitInstance
        apiService.createVANew(
            sharedPreferences.getString(ConstUtils.USER_ID, "")
        ).enqueue(object :
            Callback<CreateVirtualModel> {
            override fun onFailure(call: Call<CreateVirtualModel>, t: Throwable) {
                customProgress.dismiss()
                Logger.showToast("Virtual Account not created")
                finish()
            }

            override fun onResponse(
                call: Call<CreateVirtualModel>,
                response: Response<CreateVirtualModel>
            ) {
                customProgress.dismiss()
                if (response.isSuccessful) {
                    val dataBody = response.body()
                    dataBody?.let{
                        if (dataBody.status == 1) {
                            // The comparison is case-sensitive, so only the exact lowercase
                            // "active" shows the code.
                            if (dataBody.data.status.equals("active")) {

                                getMyQrCode(dataBody.data.name, dataBody.data.vpa)
                                binding.txtName.setText(dataBody.data.name)
                                binding.txtUpi.setText(dataBody.data.vpa)

                            } else {
                                Logger.showToast("Virtual account not active")
                                finish()
                            }
                        } else {
                            Logger.showToast("Virtual account not created")
                            finish()
                        }
                    }?:kotlin.run{
                        Logger.showToast("Virtual account not created")
                        finish()
                    }
                } else {
                    Logger.showToast("Virtual account not created")
                    finish()
                }
            }
        })
    }

    /**
     * Both arguments must be non-null because of the !! on them; INVISIBLE keeps the card's space
     * reserved while the bitmap is built.
     */
    private fun getMyQrCode(name:String?, vpa:String?){

        binding.rlLayout.visibility = View.INVISIBLE
        val urlValue = getUPIString(vpa!!, name!!)
        val writer = QRCodeWriter()
        var bitMatrix: BitMatrix? = null
        try {
            // The matrix can come back larger than 800x800 if the content needs it, so the bitmap
            // size is read from the matrix rather than assumed.
            bitMatrix = writer.encode(urlValue, BarcodeFormat.QR_CODE, 800, 800)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        val width = bitMatrix!!.width
        val height = bitMatrix.height
        // RGB_565 is enough since only black and white are written; an 800x800 matrix means
        // 640,000 setPixel calls on the main thread.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        binding.rlLayout.visibility = View.VISIBLE
        // The in-memory bitmap goes straight to Glide, which rounds its corners by the _6sdp
        // dimension.
        Glide.with(mActivity).load(bmp).apply(RequestOptions().transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen._6sdp)))).into(binding.imgQrCode1)
        binding.txtShare.visibility = View.VISIBLE
        binding.txtShare.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The snapshot is taken at click time, so it includes the name and UPI text shown
                // inside rlLayout.
                val bm = getScreenShot(binding.rlLayout)
                onClickApp("com.whatsapp",bm)
            }

        })
    }

    /**
     * It draws the view's background, or plain white if there is none, and then the view itself
     * into an ARGB_8888 bitmap of the view's current size. The view must already be laid out,
     * since createBitmap rejects a zero width or height.
     */
    private fun getScreenShot(view: View):Bitmap{
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)

        return returnedBitmap
    }

    private fun onClickApp(pack: String, bitmap: Bitmap) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

            // The image is written into the shared images collection, and the returned content URI
            // string is what the share intent carries.
            val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Title", null)
            val imageUri = Uri.parse(path)
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.type = "image/*"
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            startActivity(Intent.createChooser(waIntent, "Share with"))
        } catch (e: Exception) {
            Log.e("Error on sharing", "$e ")
            Logger.showToast("App not Installed")
        }
    }

    private fun getUPIString(payeeAddress: String, payeeName: String): String {
        val UPI =
            ("upi://pay?pa=" + payeeAddress + "&pn=" + payeeName
                    + "&cu=INR")

        // Only spaces are escaped, so characters such as & or = in the name pass into the query
        // unchanged.
        val urlencoded = UPI.replace(" ", "%20")

        Logger.printLog("QR Code Url", "$urlencoded")

        return urlencoded
    }

    /**
     * It reads the whole body as text and parses it as SVG before revealing the card.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        customProgress.dismiss()
        if(response.isSuccessful){
            val body = response.body()
            val data = body?.string()
            SVG.getFromString(data)

            binding.rlLayout.visibility = View.VISIBLE

        }
    }

    /**
     * A failure only dismisses the progress dialog and logs the message, so the card's visibility
     * is left as it was.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        customProgress.dismiss()
        Logger.printLog("fsfddfgd" , "${t.message}")
    }
}

package com.fintech.peday.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.caverock.androidsvg.SVG
import com.fintech.peday.R
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowQrCodeActivity : MyBaseActivity(), Callback<ResponseBody> {
    lateinit var mActivity: Activity
    lateinit var customProgress: CustomProgress
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_qr_code)
        mActivity = this
        customProgress = CustomProgress(this)

        // A missing extra falls back to an empty string, but with no extras bundle at all the
        // value is null, and getMyQrCode needs non-null name and vpa.
        val name = intent.extras?.getString("name", "")
        val vpa = intent.extras?.getString("vpa", "")
        val amount = intent.extras?.getString("amount", "0")?.toFloat()
        findViewById<TextView>(R.id.txtName).text = name
        findViewById<TextView>(R.id.txtUpi).text = vpa
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rlLayout).visibility = View.GONE

        getMyQrCode(name, vpa)
    }

    private fun getMyQrCode(name: String?, vpa: String?) {
        // The container stays invisible while the bitmap is drawn and becomes visible only once
        // the pixels are painted.
        findViewById<RelativeLayout>(R.id.rlLayout).visibility = View.INVISIBLE

        val WIDTH = 800

        val upi_qrstring: String = getUPIString(vpa!!, name!!)
        val writer = QRCodeWriter()
        var bitMatrix: BitMatrix? = null

        try {
            bitMatrix = writer.encode(upi_qrstring, BarcodeFormat.QR_CODE, WIDTH, WIDTH)

        } catch(e: WriterException) {
            e.printStackTrace()

        }

        // RGB_565 has no alpha, which is enough for a two-colour image sized exactly to the
        // matrix.
        val bitmap: Bitmap = Bitmap.createBitmap(bitMatrix!!.width, bitMatrix.height, Bitmap.Config.RGB_565)

        // Black for set modules, white for the rest
        for(i in 0 until bitMatrix.width) {
            for(j in 0 until bitMatrix.height) {
                bitmap.setPixel(i, j, if(bitMatrix.get(i, j)) Color.BLACK else Color.WHITE)
            }

        }
        findViewById<RelativeLayout>(R.id.rlLayout).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgQrCode1).setImageBitmap(bitmap)

    }

    private fun getUPIString(payeeAddress: String, payeeName: String): String {
        var url: String = "upi://pay?pa=" + payeeAddress + "&pn=" + payeeName + "&cu=INR"
        // Only spaces are escaped; every other character goes into the URI unchanged.
        url = url.replace(" ", "%20")

        Logger.printLog("QR Code Url", "" + url)

        return url
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // Dismissed first so the dialog closes whether or not the response succeeded.
        customProgress.dismiss()
        if(response.isSuccessful) {
            val data: String? = response.body()?.string()

            SVG.getFromString(data)

            findViewById<RelativeLayout>(R.id.rlLayout).visibility = View.VISIBLE
        }

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        customProgress.dismiss()
        Logger.printLog("fsfddfgd", "" + t.message)
    }
}

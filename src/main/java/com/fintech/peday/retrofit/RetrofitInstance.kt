package com.fintech.peday.retrofit

import android.os.Handler
import android.os.Looper
import com.fintech.peday.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One Retrofit client for the lender's API at BuildConfig.BASE_URL, and one for the payment
 * gateway's token API under BASE_URL + "gateway/".
 */
object RetrofitInstance {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        // Callbacks run on the main thread, as Retrofit does on a device (off a device it would use OkHttp's threads)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val retrofitInstance: APiInterface by lazy { build(BuildConfig.BASE_URL).create(APiInterface::class.java) }

    val paymentInstance: PaymentInterface by lazy {
        build(BuildConfig.BASE_URL + "gateway/").create(PaymentInterface::class.java)
    }
}

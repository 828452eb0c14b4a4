package com.fintech.peday.retrofit

import com.fintech.peday.fragments.MyLoanEmiFrag
import com.fintech.peday.model.TokenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The payment gateway's token API: a token for one payment of the amount in the body.
 */
interface PaymentInterface {

    @POST("v1/payment_token")
    fun generateToken(
        @Body body: MyLoanEmiFrag.PaymentTokenJson,
        @Header("Accept") accept: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String
    ): Call<TokenModel>
}

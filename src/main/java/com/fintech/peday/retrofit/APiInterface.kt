/*
 * Declares every request the app makes to the lender's server as a Retrofit Call, implemented by
 * RetrofitInstance.retrofitInstance, with Gson turning each reply into the named model class. Each
 * Call runs once, by execute or enqueue, and enqueue callbacks arrive on the main thread. Some
 * calls chain: sendOtp precedes verifyOTP for the same mobile, and stateList, cityList and
 * areaList each take the id of the level above. A nullable field or part whose value is null is
 * left out of the request, not sent empty.
 */
package com.fintech.peday.retrofit

import com.fintech.peday.model.*
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

/**
 * The lender's API, relative to BuildConfig.BASE_URL. Plain values go form-encoded, files and
 * their companions as multipart parts.
 */
interface APiInterface {

    // The reply stays an unparsed ResponseBody, so the caller reads it and must close it; no model
    // class applies here.
    @GET("api/appUpdate")
    fun appUpdate(): Call<ResponseBody>

    // Asks the server to send a code to this mobile; verifyOTP then checks a typed code against
    // the same number.
    @FormUrlEncoded
    @POST("api/sendOtp")
    fun sendOtp(@Field("mobile") mobile: String): Call<SendOtpModel>

    // Pairs the typed code with the mobile that sendOtp used; a different mobile is checked
    // against a different code.
    @FormUrlEncoded
    @POST("api/verifyOtp")
    fun verifyOTP(@Field("mobile") mobile: String, @Field("otp") otp: String): Call<VerifyOtpModel>

    // device_token and device_id are nullable: Retrofit drops a null @Field, so the server then
    // gets no such key at all rather than an empty one. The location goes as lat and lng text
    // already formatted by the caller.
    @FormUrlEncoded
    @POST("api/signIn")
    fun signIn(
        @Field("mobile") mobile: String,
        @Field("device_type") deviceType: String,
        @Field("device_token") fcmToken: String?,
        @Field("device_id") deviceId: String?,
        @Field("device_name") deviceName: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String
    ): Call<LoginModel>

    // The Kotlin names differ from the wire keys (name goes as firstname, mobile as phone); only
    // the @Field strings reach the server. Null device values are dropped as in signIn.
    @FormUrlEncoded
    @POST("api/signUp")
    fun signUp(
        @Field("firstname") name: String,
        @Field("email") email: String,
        @Field("phone") mobile: String,
        @Field("referral_code") referral: String,
        @Field("type") type: String,
        @Field("device_id") deviceId: String?,
        @Field("device_type") deviceType: String,
        @Field("device_token") fcmToken: String?
    ): Call<RegisterModel>

    // A null id drops customer_id from the form. The reply's data carries the customer's virtual
    // accounts, which the tests find empty until one is made.
    @FormUrlEncoded
    @POST("api/getKycDetails")
    fun getKycDetails(@Field("customer_id") customerId: String?): Call<KycDetailsModel>

    @FormUrlEncoded
    @POST("api/productType")
    fun productType(@Field("filter") filter: String): Call<ProductTypeModel>

    @GET("api/getEducationalArrays")
    fun getEducationalArrays(): Call<ExtraDataModel>

    @GET("api/bankList")
    fun bankList(): Call<BankModel>

    @FormUrlEncoded
    @POST("api/stateList")
    fun stateList(@Field("country_id") countryId: String): Call<StateModel>

    @FormUrlEncoded
    @POST("api/cityList")
    fun cityList(@Field("state_id") stateId: String): Call<CityModel>

    /** Takes the id of the city whose areas are wanted. */
    @FormUrlEncoded
    @POST("api/areaList")
    fun areaList(@Field("city_id") cityId: String): Call<AreaModel>

    // Sends the typed text as it is; the matching happens on the server.
    @FormUrlEncoded
    @POST("api/companyList")
    fun companyList(@Field("text") text: String): Call<CompanyModel>

    // Each unnamed @Part must be a MultipartBody.Part that carries its own form name, for example
    // one built by MultipartBody.Part.createFormData, while the named ones take a RequestBody
    // under the given key. back, uploader_type, lat and lng may be null and are then left out of
    // the multipart body, so a one-sided document sends only front.
    @Multipart
    @POST("api/uploadImageOcr")
    fun uploadImageOcr(
        @Part("customer_id") userId: RequestBody,
        @Part("doc_type") docType: RequestBody,
        @Part front: MultipartBody.Part,
        @Part back: MultipartBody.Part?,
        @Part("uploader_type") uploaderType: RequestBody?,
        @Part("lat") lat: RequestBody?,
        @Part("lng") lng: RequestBody?
    ): Call<UploadImageModel>

    // The field value goes as a separate text part next to the file; the file part's name is the
    // one given when the part was built.
    @Multipart
    @POST("api/uploadImage")
    fun uploadImageMultiPart(
        @Part("customer_id") userId: RequestBody,
        @Part("field") field: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadImageModel>

    @Multipart
    @POST("api/uploadBankStatement")
    fun uploadBankStatement(
        @Part("customer_id") userId: RequestBody,
        @Part statement: MultipartBody.Part
    ): Call<UploadImageModel>

    @Multipart
    @POST("api/uploadVideo")
    fun uploadVideo(
        @Part("customer_id") userId: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadImageModel>

    // All values are Strings passed by position, so swapping two arguments still compiles and
    // sends each under the other's key; only customer_id may be null, and it is then omitted.
    @FormUrlEncoded
    @POST("api/uploadPersonalDetail")
    fun uploadPersonalDetail(
        @Field("customer_id") customerId: String?,
        @Field("firstname") fullName: String,
        @Field("father_name") fatherName: String,
        @Field("mother_name") motherName: String,
        @Field("birth_date") dob: String,
        @Field("merital_status") maritalStatus: String,
        @Field("gender") gender: String,
        @Field("pan_number") panNumber: String,
        @Field("panMobile") panMobile: String,
        @Field("aadhaar_number") aadhaarNumber: String,
        @Field("aadhaarMobile") aadhaarMobile: String,
        @Field("whatsapp_number") whatsappNo: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("referral_name_1") referralName1: String,
        @Field("referral_number_1") referralNo1: String,
        @Field("referral_name_2") referralName2: String,
        @Field("referral_number_2") referralNo2: String,
        @Field("nominee_name") nomineeName: String,
        @Field("nominee_phone") nomineeNo: String,
        @Field("nominee_dob") nomineeDob: String,
        @Field("nominee_relation") nomineeRelation: String,
        @Field("nominee_gender") nomineeGender: String,
        @Field("spouse_name") spouseName: String,
        @Field("education") education: String,
        @Field("total_dependant") totalDependant: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String
    ): Call<SuccessModel>

    // Sent as multipart even for text, so every value must be wrapped in a RequestBody, and id and
    // customer_id are separate parts. Only cheque is optional; a null cheque sends the details
    // without an image.
    @Multipart
    @POST("api/uploadProfessionalDetail")
    fun uploadProfessionalDetail(
        @Part("id") id: RequestBody,
        @Part("customer_id") customerId: RequestBody,
        @Part("company_name") companyName: RequestBody,
        @Part("designation") designation: RequestBody,
        @Part("salary") monthlySalary: RequestBody,
        @Part("salary_received_by") salaryReceivedBy: RequestBody,
        @Part("salary_date") salaryDate: RequestBody,
        @Part("office_address") officeAddress: RequestBody,
        @Part("official_mail") officialEmail: RequestBody,
        @Part("state") stateName: RequestBody,
        @Part("state_id") stateId: RequestBody,
        @Part("office_city") cityName: RequestBody,
        @Part("office_pincode") pinCode: RequestBody,
        @Part("bank_name") bankName: RequestBody,
        @Part("account_number") accountNo: RequestBody,
        @Part("ifsc_code") ifsc: RequestBody,
        @Part("upi_id") upiId: RequestBody,
        @Part("total_work_exp") totalExperience: RequestBody,
        @Part("purpose_of_loan") purposeOfLoan: RequestBody,
        @Part("emloyement_type") employmentType: RequestBody,
        @Part("business_type") businessType: RequestBody,
        @Part("any_live_loan_running") anyLiveLoan: RequestBody,
        @Part("live_loan_count") liveLoanCount: RequestBody,
        @Part("remark") remark: RequestBody,
        @Part cheque: MultipartBody.Part?
    ): Call<SuccessModel>

    // Every field is required here and every id is sent as text.
    @FormUrlEncoded
    @POST("api/uploadResidentialDetail")
    fun uploadResidentialDetail(
        @Field("customer_id") customerId: String,
        @Field("address1") doorNo: String,
        @Field("address2") streetLocality: String,
        @Field("residence_type") residenceType: String,
        @Field("state_id") stateId: String,
        @Field("city") cityName: String,
        @Field("zip") pinCode: String,
        @Field("country_id") countryId: String,
        @Field("district") district: String,
        @Field("area_id") areaId: String,
        @Field("branch_id") branchId: String,
        @Field("living_here_since") livingSince: String,
        @Field("same_address") sameAddress: String,
        @Field("complete_address") completeAddress: String
    ): Call<SuccessModel>

    // Carries both customer_id and user_id; district, branch_id, living_here_since, same_address
    // and complete_address from uploadResidentialDetail are not sent.
    @FormUrlEncoded
    @POST("api/addMoreAddress")
    fun addMoreAddress(
        @Field("customer_id") customerId: String,
        @Field("user_id") userId: String,
        @Field("address1") doorNo: String,
        @Field("address2") streetLocality: String,
        @Field("residence_type") residenceType: String,
        @Field("state_id") stateId: String,
        @Field("city") cityName: String,
        @Field("zip") pinCode: String,
        @Field("country_id") countryId: String,
        @Field("area_id") areaId: String
    ): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/addAdditionalMobile")
    fun addAdditionalMobile(
        @Field("customer_id") customerId: String?,
        @Field("phone") mobile: String,
        @Field("firstname") firstname: String?
    ): Call<SuccessModel>

    // Three methods share api/updateMobile: this one sends customer_id and phone,
    // updateCustomerMobile adds role, and updateAgentMobile sends agent_id in place of
    // customer_id, so the server can only tell them apart by which keys arrive.
    @FormUrlEncoded
    @POST("api/updateMobile")
    fun updateMobile(@Field("customer_id") customerId: String?, @Field("phone") mobile: String): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/updateMobile")
    fun updateCustomerMobile(
        @Field("customer_id") customerId: String?,
        @Field("phone") mobile: String,
        @Field("role") role: String
    ): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/updateMobile")
    fun updateAgentMobile(
        @Field("agent_id") agentId: String,
        @Field("phone") mobile: String,
        @Field("role") role: String
    ): Call<SuccessModel>

    // Both files are required parts, unlike the optional cheque of uploadProfessionalDetail; the
    // bank details go as text parts alongside them.
    @Multipart
    @POST("api/updateCustomerAccount")
    fun updateCustomerAccount(
        @Part("customer_id") customerId: RequestBody,
        @Part("bank_name") bankName: RequestBody,
        @Part("account_number") accountNo: RequestBody,
        @Part("ifsc_code") ifsc: RequestBody,
        @Part("upi_id") upiId: RequestBody,
        @Part bankStatement: MultipartBody.Part,
        @Part cheque: MultipartBody.Part
    ): Call<SuccessModel>

    // Sends only these keys, several of which uploadPersonalDetail and uploadProfessionalDetail
    // also send, without repeating the rest of the profile.
    @FormUrlEncoded
    @POST("api/updateExtraInfo")
    fun updateExtraInfo(
        @Field("customer_id") customerId: String?,
        @Field("education") education: String,
        @Field("total_dependant") totalDependant: String,
        @Field("total_work_exp") totalExperience: String,
        @Field("purpose_of_loan") purposeOfLoan: String,
        @Field("emloyement_type") employmentType: String,
        @Field("business_type") businessType: String,
        @Field("any_live_loan_running") anyLiveLoan: String,
        @Field("living_here_since") livingSince: String
    ): Call<SuccessModel>

    // Only dob is required; any other null value drops its key. The PAN mobile goes under the
    // plain key mobile.
    @FormUrlEncoded
    @POST("api/creditScore")
    fun creditScore(
        @Field("customer_id") customerId: String?,
        @Field("firstname") firstname: String?,
        @Field("dob") dob: String,
        @Field("address") address: String?,
        @Field("state_code") stateCode: String?,
        @Field("zip") zip: String?,
        @Field("mobile") panMobile: String?,
        @Field("pan_number") panNumber: String?,
        @Field("father_name") fatherName: String?
    ): Call<CreditScoreModel>

    // Sends the score alone; no customer id is part of this request.
    @FormUrlEncoded
    @POST("api/checkCredit")
    fun checkCredit(@Field("score") score: String): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/applyLoan")
    fun applyLoan(
        @Field("customer_id") customerId: String?,
        @Field("product_id") productId: String,
        @Field("emi_type") loanType: String
    ): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/myLoans")
    fun myLoans(@Field("customer_id") customerId: String?): Call<MyLoanModel>

    @FormUrlEncoded
    @POST("api/myEmi")
    fun myEmi(@Field("loan_id") loanId: String?): Call<MyLoanEmiModel>

    // paymentId goes as transaction_id, and a null emi_id, loan_id or transaction_id is left out
    // of the form. Each key is sent exactly as spelled, disscount included, so respelling one
    // changes what the server receives.
    @FormUrlEncoded
    @POST("api/payEmi")
    fun payEmi(
        @Field("emi_id") emiId: String?,
        @Field("loan_id") loanId: String?,
        @Field("transaction_id") paymentId: String?,
        @Field("disscount") discount: String,
        @Field("status") status: String,
        @Field("mode") mode: String
    ): Call<SuccessModel>

    // The full_pay and part_pay flags travel as text, so the caller decides how they are written.
    @FormUrlEncoded
    @POST("api/paymentCollectStatus")
    fun paymentCollectStatus(
        @Field("emi_id") emiId: String?,
        @Field("full_pay") isFullPay: String,
        @Field("mode") mode: String,
        @Field("reference") reference: String,
        @Field("amount") amount: String,
        @Field("part_pay") isPartPay: String,
        @Field("disscount") discount: String
    ): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/getPartPayment")
    fun getPartPayment(@Field("emi_id") emiId: String): Call<PartPaymentModel>

    @FormUrlEncoded
    @POST("api/addEmiComment")
    fun addEmiComment(@Field("emi_id") emiId: String?, @Field("comment") comment: String): Call<SuccessModel>

    // Looks the payment up by transaction id alone, with no emi or loan id.
    @FormUrlEncoded
    @POST("api/checkQREmiPaid")
    fun checkQREmiPaid(@Field("transaction_id") trxnId: String): Call<SuccessModel>

    @FormUrlEncoded
    @POST("api/createVANew")
    fun createVANew(@Field("customer_id") customerId: String?): Call<CreateVirtualModel>

    @FormUrlEncoded
    @POST("api/getAttendance")
    fun getAttendance(@Field("agent_id") agentId: String): Call<AttendanceModel>

    // The agent's position goes as text; getAttendance reads back records for the same agent id.
    @FormUrlEncoded
    @POST("api/markAttendance")
    fun markAttendance(
        @Field("agent_id") agentId: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String
    ): Call<SuccessModel>

    // A null referral code drops the key. In the tests, type "2" returns the customers whose KYC
    // is incomplete.
    @FormUrlEncoded
    @POST("api/staffCustomerList")
    fun staffCustomerList(@Field("referral_code") staffReferral: String?, @Field("type") type: String): Call<StaffCustomerModel>

    @FormUrlEncoded
    @POST("api/emiDueToday")
    fun emiDueToday(@Field("referral_code") staffReferral: String?, @Field("date") date: String): Call<TodayDueModel>

    // The reply's result list holds each customer's customer_id and phone, which the tests use to
    // find a newly added customer.
    @FormUrlEncoded
    @POST("api/agentsAllCustomer")
    fun agentsAllCustomer(@Field("referral_code") staffReferral: String?): Call<AllAgentCustomerModel>
}

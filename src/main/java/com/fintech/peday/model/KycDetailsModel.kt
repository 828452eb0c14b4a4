/*
 * Holds the JSON response that carries a customer's KYC profile, mapped by Gson through the
 * @SerializedName keys onto mutable, nullable properties. The top-level object wraps a numeric
 * status, a loan flag and one Data block. Data holds flat profile, identity, address, family,
 * referral and document fields, plus lists of the nested ExtraPhoneNo, ProfessionalDetail,
 * VirtualAccount and MoreAddress records. No method here validates or transforms the values, so
 * callers must null-check every property they read.
 */
package com.fintech.peday.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class and its nested classes because each has a no-argument constructor, so
 * the property initializers run and any key absent from the JSON stays null.
 */
class KycDetailsModel {
    /**
     * This response-level status is Int, unlike the String status inside Data. A JSON number such
     * as 1 fills it directly, and a missing key leaves it null.
     */
    @SerializedName("status")
    var status: Int? = null
    @SerializedName("data")
    var data: Data? = null
    /**
     * The Kotlin name differs from the wire key, so the JSON must send "emiPay". Gson also accepts
     * a string here through Boolean.parseBoolean: "true" gives true and any other text, such as
     * "yes", gives false.
     */
    @Expose
    @SerializedName("emiPay")
    var canApplyLoan:Boolean? = null
    /**
     * Kotlin's plain nested class has no reference to the outer instance, which lets Gson
     * instantiate Data and the record classes below without a KycDetailsModel.
     */
    class Data {
        @Expose
        @SerializedName("firstname")
        var firstname: String? = null
        @Expose
        @SerializedName("lastname")
        var lastname: String? = null
        @Expose
        @SerializedName("phone")
        var phone: String? = null
        @Expose
        @SerializedName("email")
        var email: String? = null
        /**
         * Nearly every Data field is a String even when the value looks numeric. Gson's string
         * adapter accepts JSON numbers and booleans, so 91 is stored as "91" and true as "true".
         */
        @Expose
        @SerializedName("country_code")
        var countryCode: String? = null
        @Expose
        @SerializedName("device_token")
        var deviceToken: String? = null
        @Expose
        @SerializedName("device_type")
        var deviceType: String? = null
        @Expose
        @SerializedName("image")
        var image: String? = null
        @Expose
        @SerializedName("gender")
        var gender: String? = null
        @Expose
        @SerializedName("birth_date")
        var birthDate: String? = null
        @Expose
        @SerializedName("lat")
        var lat: String? = null
        @Expose
        @SerializedName("lng")
        var lng: String? = null
        @Expose
        @SerializedName("aadhaar_number")
        var aadhaarNumber: String? = null
        @Expose
        @SerializedName("aadhaarMobile")
        var aadhaarMobile: String? = null
        @Expose
        @SerializedName("pan_number")
        var panNumber: String? = null
        @Expose
        @SerializedName("panMobile")
        var panMobile: String? = null
        @Expose
        @SerializedName("address2")
        var address2: String? = null
        @Expose
        @SerializedName("address1")
        var address1: String? = null
        @Expose
        @SerializedName("complete_address")
        var completeAddress: String? = null
        @Expose
        @SerializedName("city")
        var city: String? = null
        @Expose
        @SerializedName("zip")
        var zip: String? = null
        @Expose
        @SerializedName("state")
        var state: String? = null
        @Expose
        @SerializedName("state_code")
        var stateCode: String? = null
        @Expose
        @SerializedName("country")
        var country: String? = null
        @Expose
        @SerializedName("residence_type")
        var residenceType: String? = null
        @Expose
        @SerializedName("state_id")
        var stateId: String? = null
        @Expose
        @SerializedName("country_id")
        var countryId: String? = null
        @Expose
        @SerializedName("pan_data")
        var panData: String? = null
        /**
         * The key "auth_url" lands in addressAuthUrl. Renaming the property is harmless, but the
         * annotation string must keep matching the server's key.
         */
        @Expose
        @SerializedName("auth_url")
        var addressAuthUrl: String? = null
        @Expose
        @SerializedName("pan")
        var pan: String? = null
        @Expose
        @SerializedName("aadhaar_front")
        var aadhaarFront: String? = null
        @Expose
        @SerializedName("aadhaar_back")
        var aadhaarBack: String? = null
        /**
         * The verified flags stay as strings, so a caller that wants a yes/no must compare against
         * whatever text the server sends.
         */
        @Expose
        @SerializedName("pan_verified")
        var panVerified: String? = null
        @Expose
        @SerializedName("aadhar_verified")
        var aadharVerified: String? = null
        @Expose
        @SerializedName("addressVerify")
        var addressVerify: String? = null
        @Expose
        @SerializedName("bank_statement")
        var bankStatement: String? = null
        @Expose
        @SerializedName("bank_statement_verified")
        var bankStatementVerified: String? = null
        @Expose
        @SerializedName("created")
        var created: String? = null
        @Expose
        @SerializedName("status")
        var status: String? = null
        @Expose
        @SerializedName("father_name")
        var fatherName: String? = null
        @Expose
        @SerializedName("mother_name")
        var motherName: String? = null
        @Expose
        @SerializedName("spouse_name")
        var spouseName: String? = null
        @Expose
        @SerializedName("nominee_name")
        var nomineeName: String? = null
        @Expose
        @SerializedName("nominee_phone")
        var nomineeNumber: String? = null
        @Expose
        @SerializedName("nominee_dob")
        var nomineeDob: String? = null
        /**
         * creditScore is text. A JSON value of 742 becomes "742" and must be parsed before any
         * numeric comparison.
         */
        @Expose
        @SerializedName("credit_score")
        var creditScore: String? = null
        /**
         * The key is spelled "merital_status" and must stay exactly as written, because Gson
         * matches keys character for character and an unmatched key leaves the property null.
         */
        @Expose
        @SerializedName("merital_status")
        var meritalStatus: String? = null
        @Expose
        @SerializedName("whatsapp_number")
        var whatsappNumber: String? = null
        @Expose
        @SerializedName("referral_name_1")
        var referralName1: String? = null
        @Expose
        @SerializedName("referral_number_1")
        var referralNumber1: String? = null
        @Expose
        @SerializedName("referral_type_1")
        var referralType1: String? = null
        @Expose
        @SerializedName("referral_name_2")
        var referralName2: String? = null
        @Expose
        @SerializedName("referral_number_2")
        var referralNumber2: String? = null
        @Expose
        @SerializedName("referral_type_2")
        var referralType2: String? = null
        
        @SerializedName("total_dependant")
        var total_dependant: String? = null

        /**
         * Each element must be a JSON scalar. [1200, "800"] yields the strings "1200" and "800",
         * while an object inside the array makes Gson throw.
         */
        @Expose
        @SerializedName("due_emi")
        var dueEmi: List<String>?= null
        /**
         * The wire key is "extra_addres". An empty JSON array gives an empty list, while a missing
         * key gives null, so callers must handle both cases.
         */
        @Expose
        @SerializedName("extra_addres")
        var extraAddress:List<MoreAddress>? = null

        @Expose
        @SerializedName("customer_professional_detail")
        var professionalDetail:List<ProfessionalDetail>? = null
        @Expose
        @SerializedName("extra_phone")
        var extraPhoneNo:List<ExtraPhoneNo>? = null
        /**
         * Each array element becomes a VirtualAccount. The property is null when the key is
         * absent.
         */
        @Expose
        @SerializedName("virtual_account")
        var virtualAccount:List<VirtualAccount>? = null



        @SerializedName("onemoney_status")

        var oneMoneyStatus:String? = null

        @SerializedName("education")
        var education:String? = null

        @SerializedName("chaque_upload")
        var chequeUpload:String? = null


        @SerializedName("living_here_since")
        var living_here_since:String? = null



        /**
         * deleted is kept as text, so its meaning comes only from the server's string value.
         */
        @Expose
        @SerializedName("deleted")
        var deleted: String? = null

        @Expose
        @SerializedName("check_id")
        var checkId: String? = null
        @Expose
        @SerializedName("device_id")
        var deviceId: String? = null
        @Expose
        @SerializedName("customer_id")
        var customerId: String? = null
        @Expose
        @SerializedName("branch_id")
        var branchId: String? = null

        @Expose
        @SerializedName("branch_name")
        var branchName: String? = null
        @Expose
        @SerializedName("pdf_upload")
        var pdf: String? = null
        @Expose
        @SerializedName("signature_upload")
        var signature: String? = null
        @Expose
        @SerializedName("video_upload")
        var video: String? = null
        @Expose
        @SerializedName("remark")
        var remark: String? = null
        @Expose
        @SerializedName("approved")
        var approved: String? = null

        /**
         * One element of extra_phone. customerId repeats the owning customer's id as sent by the
         * server.
         */
        class ExtraPhoneNo{
            @Expose
            @SerializedName("id")
            var id: String? = null
            @Expose
            @SerializedName("customer_id")
            var customerId: String? = null
            @Expose
            @SerializedName("phone")
            var phone: String? = null
        }
        /**
         * One element of customer_professional_detail, covering employment, salary and payout bank
         * details. Several properties keep snake_case names that mirror their keys.
         */
        class ProfessionalDetail{

            @SerializedName("company_name")
            var company_name:String? = null

            @SerializedName("designation")
            var designation: String? = null
            @SerializedName("salary")
            var salary:String? = null

            @SerializedName("office_address")
            var officeAddress:String? = null

            @SerializedName("office_city")
            var officeCity:String? = null

            @SerializedName("office_pincode")
            var officePincode:String? = null

            @SerializedName("salary_date")
            var salaryDate:String? = null

            @SerializedName("salary_received_by")
            var salaryReceivedBy:String? = null



            @SerializedName("state")
            var state:String? = null

            @SerializedName("state_id")
            var stateId:String? = null


            /**
             * Bank fields are plain strings. An account number such as 001234 keeps its leading
             * zeros only if the server sends it quoted, because a JSON number loses them before
             * Gson turns it into a string.
             */
            @SerializedName("bank_name")
            var bankName: String?=null

            @SerializedName("account_number")
            var accountNumber: String? = null

            @SerializedName("ifsc_code")
            var ifscCode:String? = null

            @SerializedName("upi_id")
            var upiId:String? = null


            @SerializedName("business_type")
            var business_type: String? = null

            /**
             * The key "emloyement_type" must match the server's spelling exactly for this value to
             * arrive.
             */
            @SerializedName("emloyement_type")
            var emloyement_type:String? = null

            @SerializedName("any_live_loan_running")
            var any_live_loan_running:String? = null

            @SerializedName("official_mail")
            var officialMail:String? = null


            @SerializedName("total_work_exp")
            var total_work_exp:String? = null

            @SerializedName("purpose_of_loan")
            var purpose_of_loan:String? = null

        }
        /**
         * One element of virtual_account. The key "mobile_number" maps to phone, and
         * "virtual_account_ifsc_code" maps to vaIFSCCode.
         */
        class VirtualAccount{
            @Expose
            @SerializedName("id")
            var id: String? = null

            @Expose
            @SerializedName("name")
            var name: String? = null

            @Expose
            @SerializedName("mobile_number")
            var phone: String? = null

            @Expose
            @SerializedName("virtual_account_number")
            var virtualAccountNumber: String? = null

            @Expose
            @SerializedName("virtual_account_ifsc_code")
            var vaIFSCCode: String? = null

            @Expose
            @SerializedName("vpa")
            var vpa: String? = null

            @Expose
            @SerializedName("virtual_accounts_id")
            var virtualAccountsId: String? = null

        }
        /**
         * One element of extra_addres. It holds an additional address with both id-based fields
         * (stateId, areaId, countryId) and display names.
         */
        class MoreAddress{
            @Expose
            @SerializedName("id")
            var id:String? = null

            @Expose
            @SerializedName("customer_id")
            var customerId:String? = null

            @Expose
            @SerializedName("agent_id")
            var agentId:String? = null

            /**
             * Declared as Any, so Gson picks the runtime type from the JSON token. A string stays
             * a String, a number becomes a Double (5 becomes 5.0), an object becomes a
             * LinkedTreeMap, and an array becomes an ArrayList. Readers must check the type before
             * using it. The Data-level completeAddress is a String, where an object would make
             * Gson throw.
             */
            @Expose
            @SerializedName("complete_address")
            var completeAddress:Any? = null

            @Expose
            @SerializedName("address1")
            var address1:String? = null

            @Expose
            @SerializedName("address2")
            var address2:String? = null

            @Expose
            @SerializedName("state_id")
            var stateId:String? = null

            @Expose
            @SerializedName("state")
            var state:String? = null

            @Expose
            @SerializedName("city")
            var city:String? = null

            @Expose
            @SerializedName("area_id")
            var areaId:String? = null

            @Expose
            @SerializedName("area_name")
            var areaName:String? = null

            /**
             * cityName is a separate key from city, and either one may be null on its own.
             */
            @Expose
            @SerializedName("city_name")
            var cityName:String? = null

            @Expose
            @SerializedName("country_code")
            var countryCode:String? = null

            @Expose
            @SerializedName("zip")
            var zip:String? = null

            @Expose
            @SerializedName("country")
            var country:String? = null

            @Expose
            @SerializedName("residence_type")
            var residenceType:String? = null

            @Expose
            @SerializedName("country_id")
            var countryId:String? = null

            /**
             * created is stored as raw text, so no date parsing happens here.
             */
            @Expose
            @SerializedName("created")
            var created:String? = null

        }
    }
}

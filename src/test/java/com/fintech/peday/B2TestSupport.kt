package com.fintech.peday

import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.utility.ConstUtils
import java.util.Random

/** Shared by group B2's tests: customers on the stand-in and a session as the app stores it. */
object B2TestSupport {
    private val random = Random()
    fun newPhone() = "7" + (100_000_000 + random.nextInt(899_999_999))

    /** A customer who has only signed up: id and phone. */
    fun newCustomer(): Pair<String, String> {
        val phone = newPhone()
        val body = api.signUp("Kiran Rao", "kiran@mail.test", phone, "", "customer", "dev-1", "android", null).execute().body()!!
        return body.data!!.customerId.toString() to phone
    }

    /** A customer whose personal details (birth date, location) and extra work details are on record. */
    fun filledCustomer(): Pair<String, String> {
        val (id, phone) = newCustomer()
        val e = ""
        api.uploadPersonalDetail(id, "Kiran Rao", "Mohan Rao", "Sita Rao", "14-02-1991", "Single", "Male", "ABCDE1234F", phone,
            "123456789012", phone, phone, "kiran@mail.test", phone, e, e, e, e, e, e, e, e, e, e, "Graduate", "1", "18.52", "73.85").execute()
        api.updateExtraInfo(id, "Graduate", "1", "4", "Medical", "Salaried", "Salaried", "No", "2016").execute()
        return id to phone
    }

    /** The session a login leaves: a customer's own, or an agent's acting on the customer in USER_ID. */
    fun session(userId: String, phone: String, customer: Boolean) {
        prefs.edit().clear()
            .putString(ConstUtils.USER_ID, userId).putString(ConstUtils.USER_PHONE, phone)
            .putString(ConstUtils.USER_NAME, "Kiran").putString(ConstUtils.USER_EMAIL, "kiran@mail.test")
            .putBoolean(ConstUtils.IS_USER_LOGIN, customer).commit()
    }

    fun str(id: Int): String = app.getString(id)
}

package com.fintech.peday

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.TestSupport.PERMISSIONS
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.TestSupport.standIn
import com.fintech.peday.TestSupport.waitFor
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import org.robolectric.Shadows.shadowOf
import stubs.server.LenderServer
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** Group D (agent) tests: the seeded agent's session, the dashboard start and what a screen shows. */
object GroupDTestSupport {
    /**
     * The stand-in (on the port of BuildConfig.BASE_URL, 8085 unless -Dpeday.baseUrl says otherwise), the host's
     * grants and GPS fix, and the prefs OtpFrag writes for the seeded agent (AGT001).
     */
    fun agentSession() {
        standIn()
        shadowOf(app).grantPermissions(*PERMISSIONS)
        prefs.edit().clear().putString("app_lang", "en")
            .putInt(ConstUtils.AGENT_LOGIN_DATE, Calendar.getInstance().get(Calendar.DATE))
            .putString(ConstUtils.AGENT_ID, "1").putString(ConstUtils.USER_NAME, "Ravi Kumar")
            .putString(ConstUtils.USER_EMAIL, "ravi.agent@lender.test").putString(ConstUtils.USER_PHONE, "9000000001")
            .putString(ConstUtils.STAFF_REFERRAL, "AGT001").putBoolean(ConstUtils.IS_USER_LOGIN, false)
            .putBoolean(ConstUtils.USER_SESSON, true).commit()
        FragmentUtils.currentScreen = 0
    }

    /** The device's GPS, as seen from this context, reports a fix. */
    fun gpsFix(context: Context, lat: Double, lng: Double) {
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            time = System.currentTimeMillis()
        })
    }

    /**
     * MainActivity, through the splash, on the staff dashboard with its first list (tab 1) shown and the fresh GPS
     * fix it asks for handled (that fix reloads the attendance, whose reply re-checks tab 1).
     */
    fun openDashboard(): MainActivity {
        val activity = TestSupport.mainActivity().setup().get()
        gpsFix(activity, 18.5204, 73.8567)
        waitFor("the staff dashboard") { (screen(activity) as? StaffDashboardFrag)?.view != null }
        gpsFix(activity, 18.5205, 73.8568)
        val gps = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        waitFor("the first list") {
            (screen(activity) as StaffDashboardFrag).model != null && gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()
        }
        repeat(5) { // the attendance reply of the fresh fix
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(40)
        }
        return activity
    }

    /** The rows a list shows, each bound by the list's adapter as the RecyclerView binds it. */
    @Suppress("UNCHECKED_CAST")
    fun rows(recycler: RecyclerView): List<View> {
        val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            adapter.createViewHolder(recycler, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView
        }
    }

    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    fun names(recycler: RecyclerView) = rows(recycler).map { text(it, R.id.txtName) }

    /**
     * A customer of AGT001 with a daily-EMI loan, KYC verified by the back office and the loan approved
     * "yesterday" (approved at UTC-12, so its first EMI falls due today at UTC+12). Made once per run.
     */
    val dailyBorrower: String by lazy {
        val id = api.signUp("Devika Rao", "devika@lender.test", "9811100009", "AGT001", "agent", "d", "android", "t")
            .execute().body()!!.data!!.customerId.toString()
        LenderServer.approveKyc(id)
        api.applyLoan(id, "1", "edi").execute()
        val loanId = api.myLoans(id).execute().body()!!.data!![0].id!!
        inZone("GMT-12") { LenderServer.approveLoan(loanId) }
        id
    }

    fun <T> inZone(zone: String, block: () -> T): T {
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        try {
            return block()
        } finally {
            TimeZone.setDefault(saved)
        }
    }
}

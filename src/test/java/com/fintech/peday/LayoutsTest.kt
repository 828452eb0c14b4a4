/*
 * Robolectric test that turns every layout resource's name into its binding class name and
 * inflates that class under AppTheme. A plain Application and sdk 35 are set, so the app's own
 * Application class is not used.
 */
package com.fintech.peday

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException

/** Inflates every layout through its binding class under the app theme: a missing view or a wrong view type fails. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LayoutsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        var bound = 0
        // Each name becomes PascalCase plus Binding, e.g. fragment_kyc_form becomes
        // FragmentKycFormBinding; layouts with no such class are skipped.
        for (layout in R.layout::class.java.fields.map { it.name }) {
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            val binding = try {
                Class.forName("com.fintech.peday.databinding.${name}Binding")
            } catch (e: ClassNotFoundException) {
                continue
            }
            try {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            } catch (e: InvocationTargetException) {
                // Inflate errors arrive wrapped in InvocationTargetException, so the cause is
                // rethrown naming the failing layout.
                throw AssertionError("R.layout.$layout", e.cause)
            }
            bound++
        }
        // Exactly 80 layouts must bind, so adding or removing a bound layout means changing this
        // count.
        assertEquals(80, bound)
    }
}

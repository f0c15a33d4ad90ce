/*
 * Checks the emergency numbers service through ActionSupplier kind 26, which gives a Single of
 * whether a number is an emergency one, under two network countries.
 */
package app.call2

import android.os.Looper
import android.telephony.TelephonyManager
import app.desktop.AppComponent
import app.notifications.ActionSupplier
import com.telvafen.syronor.App
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keypad's emergency check (ActionSupplier kind 26) on the app's emergency numbers service. */
@RunWith(RobolectricTestRunner::class)
class EmergencyNumbersTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val checker = (app.componentHolder.getComponent() as AppComponent).callRecordStoreProvider.get() as EmergencyNumbersService

    /**
     * Until the test observer holds a value, idles the main looper and sleeps 10 ms so the work
     * posted to it can finish. After 10 seconds without a value it fails, naming the number.
     */
    private fun isEmergency(number: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val result = (ActionSupplier(checker, 26, number).get() as Single<Boolean>).test()
        val end = System.currentTimeMillis() + 10_000
        while (result.values().isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out checking $number" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.values().single()
    }

    /** A number is an emergency number only where it is one in the network's country (the country's list, upper-cased ISO code). */
    @Test
    fun emergencyNumbersAreThoseOfTheNetworksCountry() {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // The ISO code is set in lower case, so the lookup has to work whatever case the code
        // comes in.
        telephony.setNetworkCountryIso("us")
        // With us, only 911 counts. With gb, 999 and 112 both count while 911 does not.
        assertEquals(listOf(true, false, false), listOf("911", "112", "206").map(::isEmergency))
        telephony.setNetworkCountryIso("gb")
        assertEquals(listOf(true, true, false), listOf("999", "112", "911").map(::isEmergency))
    }
}

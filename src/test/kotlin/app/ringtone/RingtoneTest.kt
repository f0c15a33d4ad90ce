/*
 * Reads the ringtone URI from RingtoneServiceImpl before and after writing settings.ringtone
 * through SharedPrefsStore, then asks isValidRingtone about null, the built-in raw resource, the
 * system default ringtone and the saved media URI. blockingGet makes each read wait for the
 * current value.
 */
package app.ringtone

import android.media.RingtoneManager
import android.net.Uri
import app.desktop.AppComponent
import app.settings.SharedPrefsStore
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The incoming-call ringtone the component's ringtone service reads from the settings, and which ringtones it accepts. */
@RunWith(RobolectricTestRunner::class)
class RingtoneTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val ringtones = component.audioManagerProvider.get() as RingtoneServiceImpl

    @Test
    fun savedRingtoneOrTheBuiltInDefaultAndWhichRingtonesAreValid() {
        val builtIn = Uri.parse("android.resource://${app.packageName}/raw/blackberry")
        // With no setting saved, the service returns the built-in raw resource URI.
        assertEquals(builtIn, ringtones.getRingtoneObservable().blockingGet())
        val chosen = Uri.parse("content://media/internal/audio/media/7")
        (component.sharedPrefsStoreProvider.get() as SharedPrefsStore).set("settings.ringtone", chosen.toString()).blockingAwait()
        assertEquals(chosen, ringtones.getRingtoneObservable().blockingGet())

        // A null URI is refused.
        assertFalse(ringtones.isValidRingtone(null, true))
        assertTrue(ringtones.isValidRingtone(builtIn, true))
        assertTrue(ringtones.isValidRingtone(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), true))
        // One that cannot be opened or that the ringtone picker does not list is refused.
        assertFalse(ringtones.isValidRingtone(chosen, true))
    }
}

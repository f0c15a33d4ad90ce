/*
 * Tests the audio router in three ways. pickDevice is checked as a static choice over a list of
 * available routes. requestDevice is checked through its effect on the AudioManager's speakerphone
 * and Bluetooth SCO flags. A whole incoming call is run with telecom turned off, where plugging
 * and pulling a wired headset must move the active route.
 */
package app.call2

import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.call.SipCallManager
import app.desktop.AppComponent
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import telecom.BluetoothDeviceType
import telecom.BluetoothAudioDevice
import telecom.EarpieceRoute
import telecom.HeadsetRoute
import telecom.SpeakerRoute

/** The call audio routes: which one the router picks, and what asking the audio device manager for each does. */
@RunWith(RobolectricTestRunner::class)
class AudioRoutesTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The tests take the router, the SIP engine and the other services straight from the app
     * component's providers.
     */
    private val component = app.componentHolder.getComponent() as AppComponent

    @Test
    fun routerPicksBluetoothOnlyWithCallsThenHeadsetThenEarpieceOutsideDistanceModeThenSpeaker() {
        val bt = BluetoothAudioDevice(BluetoothDeviceType.Other, "Car", "00:11:22:33:44:55")
        // The third argument lets a Bluetooth device win: with it true the Bluetooth device is
        // picked over a headset, and with it false the headset is picked.
        assertEquals(bt, AudioRouter.pickDevice(listOf(EarpieceRoute, HeadsetRoute, bt), false, true))
        assertEquals(HeadsetRoute, AudioRouter.pickDevice(listOf(EarpieceRoute, HeadsetRoute, bt), false, false))
        // Without a headset, the earpiece beats the speaker while the second argument is false.
        // With it true the speaker wins, yet an earpiece that is the only route is still picked,
        // and an empty list gives null.
        assertEquals(EarpieceRoute, AudioRouter.pickDevice(listOf(SpeakerRoute, EarpieceRoute, bt), false, false))
        assertEquals(SpeakerRoute, AudioRouter.pickDevice(listOf(EarpieceRoute, SpeakerRoute), true, true))
        assertEquals(EarpieceRoute, AudioRouter.pickDevice(listOf(EarpieceRoute), true, true))
        assertNull(AudioRouter.pickDevice(emptyList(), false, true))
    }

    @Test
    fun requestedRoutesTurnTheSpeakerphoneAndBluetoothScoOnAndOff() {
        // requestDevice works on the router's audioDeviceManager, and the test reads its results
        // back from the system AudioManager.
        val devices = (component.audioRouteStateProvider.get() as AudioRouter).audioDeviceManager
        val audio = app.getSystemService(AudioManager::class.java)!!
        devices.requestDevice(SpeakerRoute)
        assertTrue(audio.isSpeakerphoneOn)
        devices.requestDevice(HeadsetRoute)
        assertFalse(audio.isSpeakerphoneOn)

        // A headset's SCO link that is already up (the sticky broadcast) is taken at once.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        // The speaker is requested first, so the Bluetooth request below must also turn the
        // speakerphone off.
        devices.requestDevice(SpeakerRoute)
        devices.requestDevice(BluetoothAudioDevice.GENERIC)
        assertFalse(audio.isSpeakerphoneOn)
        assertTrue(audio.isBluetoothScoOn)
        // Once the connected SCO state is taken, scoStates emits true and deviceSubject holds the
        // generic Bluetooth device.
        assertEquals(true, devices.controller.scoStates.blockingFirst())
        assertEquals(BluetoothAudioDevice.GENERIC, devices.deviceSubject.value)

        // Requesting the earpiece ends the SCO link: the flag goes off, the controller stops and
        // scoStates reports false.
        devices.requestDevice(EarpieceRoute)
        assertFalse(audio.isBluetoothScoOn)
        assertFalse(devices.controller.started)
        assertEquals(false, devices.controller.scoStates.blockingFirst())
    }

    /** With telecom turned off in the settings the router routes a call itself: to a wired headset plugged in, and back to the earpiece when it is pulled out. */
    @Test
    fun withoutTelecomAPluggedHeadsetTakesTheCallAndPullingItOutRoutesBackToTheEarpiece() {
        val program = LoggedInProgram.start()
        val core = component.sipEngineProvider.get() as SipCallManager
        (component.sharedPrefsStoreProvider.get() as app.settings.SharedPrefsStore).putBoolean("settings.use_telecom_api", false).blockingAwait()
        (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
        // Waits until the engine's sink has the Disabled telecom type and the engine is
        // registered, so the app's own router handles the call.
        idleUntil { core.sink?.type == telecom.TelecomType.Disabled && core.vceEngine.registered }
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val (earpiece, speaker, headset) = listOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
            AudioDeviceInfo.TYPE_WIRED_HEADSET).map { AudioDeviceInfoBuilder.newBuilder().setType(it).build() }
        // Only the earpiece and the speaker exist when the call arrives; the headset is added once
        // the call is listed.
        audio.addOutputDevice(earpiece, true)
        audio.addOutputDevice(speaker, true)
        com.telvafen.vce.BizInterface.receiveCall("103", "")!!
        val calls = component.telephonyProvider.get() as CallManager
        idleUntil { !calls.calls.value.isNullOrEmpty() }
        val router = component.audioRouteStateProvider.get() as AudioRouter
        audio.addOutputDevice(headset, true)
        // Adding the wired headset must make it the active route.
        idleUntil { router.states.blockingFirst().activeDevice == HeadsetRoute }
        audio.removeOutputDevice(headset, true)
        // After the headset is removed, the state must be exactly the earpiece as the active route
        // with the earpiece and the speaker available, so the headset is gone from the list too.
        idleUntil { router.states.blockingFirst() == telecom.AudioState(EarpieceRoute, listOf(EarpieceRoute, SpeakerRoute)) }
        program.stop()
    }
}

package app.callflow

import android.os.Bundle
import android.telecom.TelecomManager
import app.call.SipCallManager
import app.call2.CallManager
import app.call2.CallState2
import app.call2.TelephonyRegistrar
import app.desktop2.CallRequest
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.DialerPresenter
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.vce.BizInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Parking against the server stand-in: an answered call that the in-call screen sends on to a shared
 * parking slot waits there on the server, and the parking service reads the slot's waiting call
 * back from the event stream; calling the slot takes the call back out.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class ParkingTest {
    @Test
    fun callSentToASlotWaitsThereUntilTheSlotIsCalled() {
        val program = LoggedInProgram.start()
        try {
            LoggedInProgram.enableTelecom()
            val component = program.component
            (component.telephonyRegistrarProvider.get() as TelephonyRegistrar).enableRegistration(true).subscribe()
            val engine = (component.sipEngineProvider.get() as SipCallManager).vceEngine
            idleUntil { engine.runningLine != null && engine.registered }
            val slots = (component.conferenceServiceBlockProvider.get() as ParkingService).updates.test()
            fun waiting(): Int? = (slots.values().lastOrNull() as List<*>?)?.filterIsInstance<Parking>()?.single { it.number == "SP0" }?.waitingCalls
            idleUntil { waiting() == 0 }

            val telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager::class.java))
            BizInterface.receiveCall("103", "Bob")
            idleUntil { telecom.allIncomingCalls.isNotEmpty() }
            telecom.allowIncomingCall(telecom.onlyIncomingCall)
            val calls = component.telephonyProvider.get() as CallManager
            idleUntil { calls.calls.value.orEmpty().isNotEmpty() }
            val call = calls.calls.value!!.single()
            (component.dialerCallStarterProvider.get() as CurrentCallViewModel).setCurrentCall(call)
            idleUntil { call.overrideState == CallState2.ACTIVE }
            (component.dialerEffectProvider.get() as DialerPresenter).onTransferDialogResult(Bundle().apply { putString(DialerPresenter.KEY_NUMBER, "SP0") })
            idleUntil { waiting() == 1 }
            assertEquals(listOf("103"), program.server.state.parkings.values.single { it.number == "SP0" }.parked)

            (component.keypadVmProvider.get() as KeypadVmImpl).makeCall(CallRequest("SP0", "", false))
            idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
            telecom.allowOutgoingCall(telecom.onlyOutgoingCall)
            idleUntil { waiting() == 0 }
        } finally {
            program.stop()
        }
    }
}

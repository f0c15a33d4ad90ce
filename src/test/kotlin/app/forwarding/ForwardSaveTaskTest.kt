/*
 * Logs the program in against a local PhoneServer, saves four forward destinations through
 * ForwardSaveTask with the component's ForwardDestinationService, and reads back what the server
 * holds for profile 1's available status. save subscribes to the task's Completable and runs the
 * main looper until it ends, rethrowing any error, so each save finishes before the next begins.
 * The program is stopped in finally even when an assertion fails.
 */
package app.forwarding

import app.blocklist.NumberType
import app.session.LoggedInProgram
import com.telvafen.myphone.proto.ForwardDestinationType as Proto
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A saved forward destination follows the mode picked on the destination screen (ForwardSaveTask
 * reads FwdMode by ordinal): an extension or system extension is forwarded to internally, send busy
 * disconnects, and "same as all calls" sends no destination but the all-calls flag.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardSaveTaskTest {
    @Test
    fun eachModeSavesItsOwnDestination() {
        val program = LoggedInProgram.start()
        try {
            val service = program.component.forwardDestinationServiceProvider.get() as ForwardDestinationService
            fun save(type: ForwardDestinationType, state: ForwardDestinationState) {
                var result: Result<Unit>? = null
                (ForwardSaveTask(1, service, state, type).get() as Completable)
                    .subscribe({ result = Result.success(Unit) }, { result = Result.failure(it) })
                // LoggedInProgram.idleUntil throws after 20 seconds if the Completable never ends.
                LoggedInProgram.idleUntil { result != null }
                result!!.getOrThrow()
            }
            // Builds a state from the mode and at most an extension or system entry; the other
            // fields are null or false.
            fun state(mode: FwdMode, extension: ExtensionItem? = null, system: ExtensionItem? = null) =
                ForwardDestinationState(mode, extension, system, null, false, false, false)
            save(ForwardDestinationType.AvailableNoAnswerInternal, state(FwdMode.IDX_EXTENSION, extension = ExtensionItem("Alice Archer", "101", NumberType.Extension)))
            save(ForwardDestinationType.AvailableNoAnswerExternal, state(FwdMode.IDX_SYSTEM_EXTENSION, system = ExtensionItem("Sales", "800", NumberType.RingGroup)))
            // Send busy takes no extension; its saved type is checked below as FD_Disconnect.
            save(ForwardDestinationType.AvailableBusyOrUnregisteredExternal, state(FwdMode.IDX_SEND_BUSY))
            // IDX_DEFAULT on the busy internal type sets isBusyAllCalls instead of a destination.
            save(ForwardDestinationType.AvailableBusyOrUnregisteredInternal, state(FwdMode.IDX_DEFAULT))
            // getValue throws if the server holds no profile 1; the 1 matches the id given to each
            // ForwardSaveTask.
            val held = program.server.state.profiles.getValue(1).available!!
            // Type and number are compared as one pair; the ring group 800 picked as system
            // extension is saved as an internal forward, just as extension 101.
            assertEquals(Proto.FD_Internal to "101", held.noAnswerInternal.destinationType() to held.noAnswerInternal.number)
            assertEquals(Proto.FD_Internal to "800", held.noAnswerExternal.destinationType() to held.noAnswerExternal.number)
            assertEquals(Proto.FD_Disconnect, held.busyExternal.destinationType())
            assertTrue(held.isBusyAllCalls)
        } finally {
            program.stop()
        }
    }
}

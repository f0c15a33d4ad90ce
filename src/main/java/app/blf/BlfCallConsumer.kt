/*
 * Handles the value a BLF key's stream delivers. Kind 0 receives the current call list: if every
 * call is ringing, it diverts the first call to the key's number; otherwise it passes the number
 * and label to the keypad's transfer action. Any other kind receives system parameters. It checks
 * that the phone connection supports call pickup, then adds the pickup code joined to the
 * extension as a dialer contact.
 */
package app.blf

import app.call2.CallConnection as Call
import app.call2.CallConnection
import app.call2.CallState2
import app.tasks.CommitActionParams
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.dialer.DialerManagerImpl
import io.reactivex.rxjava3.functions.Consumer

class BlfCallConsumer(val blfService: BlfService, val number: String, val label: String, val kind: Int) : Consumer<Any> {

    override fun accept(any: Any) {
        when(kind) {
            0 -> {
                (any as List<Call>).let { calls ->
                    if (calls.isNotEmpty() && calls.all{ (it as CallConnection).overrideState == CallState2.RINGING }) {
                        // first{} always finds a call here, because every call is ringing. An
                        // empty list goes to the transfer branch instead.
                        with (calls.first { (it as CallConnection).overrideState == CallState2.RINGING } as CallConnection) {
                            blfService.log.d(BlfService.TAG){"Diverting the call ${this.initialData.id}"}
                            divert(number)
                        }
                    } else {
                        blfService.log.d(BlfService.TAG){"Committing the action using the number $number"}
                        val actionParams = CommitActionParams(number, label, true)
                        blfService.keypadVm.onTransferAction(actionParams)
                    }
                }
            }
            else -> {
                (any as ResponseSystemParameters).let { params ->
                    val features =
                        blfService.myPhoneController.connection?.getFeatures() ?: throw IllegalStateException(
                            "Failed to check if call pickup is supported: No MyPhone connection")
                    if (!features.callPickup) {
                        throw UnsupportedOperationException("Call Pickup isn't supported on this version of PBX")
                    }
                    // pickupCode!! throws NullPointerException when the code is absent, and an
                    // empty code throws IllegalStateException.
                    val code =
                        params.pickupCode!!.let { if (it.isNotEmpty()) it else null }
                            ?: throw IllegalStateException("Pickup code is empty")
                    blfService.log.d(BlfService.TAG){"Stealing a call from ext.$number"}
                    // For example, code "*4" and number "105" give "*4105".
                    val num = "$code$number"
                    (blfService.dialerManager as DialerManagerImpl).addContact(num, label)
                }
            }
        }
    }
}

package lookup

import app.call2.EmergencyNumbersService
import app.notifications.ActionSupplier
import app.tasks.CallViaSystemDialer
import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.ViewFragmentStateState
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * The no-calls keypad's dial steps, by kind. Kind 22 calls the typed number of [state] once the
 * emergency number service is known (DialerSettingFunction: empty when the handling is off): an
 * emergency number gives [CallViaSystemDialer] for the dialer fragment to hand to the system
 * dialer; any other number is called through the phone system and gives nothing to act on.
 */
class DialMapper(
    private val model: KeypadFragmentViewModel,
    private val kind: Int,
    private val state: ViewFragmentStateState,
) : y7.j_2<Any, Any> {
    override fun apply_2(value: Any): Any {
        val number = state.input
        val checker = (value as Optional<*>).orElse(null) as EmergencyNumbersService?
        val emergency: Single<Boolean> = if (checker == null) Single.just(false)
        else Single.defer { @Suppress("UNCHECKED_CAST") (ActionSupplier(checker, 26, number).get() as Single<Boolean>) }
        return emergency.map { isEmergency ->
            if (isEmergency) {
                Result.success<Any?>(CallViaSystemDialer(number)) as Any
            } else {
                model.keypadVm.makeCall(dialing.CallRequest(number, state.name ?: "", false))
                Result.success<Any?>(null) as Any
            }
        }
    }
}

package lookup

import app.call2.EmergencyNumbersService
import app.notifications.ActionSupplier
import com.telvafen.syronor.dialer.SuccessResult
import com.telvafen.syronor.dialer.SystemResult
import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.KeypadViewState
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * The no-calls keypad's dial steps, by kind. Kind 22 decides how the typed number of [state] is
 * called once the emergency number service is known (DialerSettingFunction: empty when the
 * handling is off): an emergency number gives a [SystemResult] (the system dialer calls it), any
 * other number a [SuccessResult] with its name, which the keypad (NoCallsDialerUpdater kind 0)
 * calls through the phone system once the permissions are granted.
 */
class DialMapper(
    private val model: KeypadFragmentViewModel,
    private val kind: Int,
    private val state: KeypadViewState,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val number = state.input
        val checker = (value as Optional<*>).orElse(null) as EmergencyNumbersService?
        val emergency: Single<Boolean> = if (checker == null) Single.just(false)
        else Single.defer { @Suppress("UNCHECKED_CAST") (ActionSupplier(checker, 26, number).get() as Single<Boolean>) }
        return emergency.map { isEmergency ->
            if (isEmergency) SystemResult(number) else SuccessResult(number, state.name)
        }
    }
}

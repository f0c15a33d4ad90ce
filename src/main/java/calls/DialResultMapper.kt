package calls

import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.KeypadViewState

/**
 * The no-calls keypad's dial results, by kind. Kind 21 logs how dialling the number of [state]
 * ended (a CallResult, which the keypad then acts on).
 */
class DialResultMapper(
    private val model: KeypadFragmentViewModel,
    private val kind: Int,
    private val state: KeypadViewState,
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(result: Any) {
        val failure = (result as? com.telvafen.syronor.dialer.ErrorResult)?.reason
        if (failure == null) {
            model.log.debug(KeypadFragmentViewModel.TAG) { "dial ${state.input} - done" }
        } else {
            model.log.warning(KeypadFragmentViewModel.TAG) { "dial ${state.input} - failed: ${failure.message}" }
        }
    }
}

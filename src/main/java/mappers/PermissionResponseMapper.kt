package mappers

import app.desktop2.DialerPresenter
import app.desktop2.OperationResult
import app.desktop2.PermissionDenied
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a presenter's response into its result, picked by kind. Kind 1 (DialerPresenter): the
 * permission answer (name to granted) for the pending call request gives that request when
 * nothing was refused, else PermissionDenied with the refused names; the pending request is
 * cleared either way.
 */
class PermissionResponseMapper(val kind: Int, val owner: Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (kind) {
            else -> {
                val presenter = owner as DialerPresenter
                val denied = (t as Map<*, *>).filterValues { it != true }.keys.map { it.toString() }
                val request = presenter.callRequest
                presenter.callRequest = null
                val result: OperationResult = if (denied.isEmpty() && request != null) request else PermissionDenied(denied)
                result
            }
        }
    }
}

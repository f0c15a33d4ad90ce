/*
 * Turns a terminal load error into a CarListState with no items and an error message. The message
 * falls back from the localized message to the plain message, then to the server_unavailable
 * string.
 */
package app.car

import com.telvafen.syronor.R
import com.telvafen.widget.ErrorMessage
import io.reactivex.rxjava3.functions.Function

class ErrorToStateMapper(private val presenter: CarContactListPresenter) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return CarListState(
            "",
            emptyList(),
            ErrorMessage(it.localizedMessage ?: it.message ?: presenter.context.getString(R.string.server_unavailable))
        )
    }
}

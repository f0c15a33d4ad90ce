package app.desktop

import app.dispatch4.ErrorDialogs
import io.reactivex.rxjava3.functions.Consumer

/**
 * A fragment's work that failed: the error is logged and shown to the user in the fragment's
 * error dialog. Kind 0 is a stream's failure (logged with its stack trace), kind 2 a single
 * operation's (handleErrors).
 */
class ErrorConsumer(private val fragment: BaseLogFragment, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorDialogs.showError(fragment, error, kind == 0)
    }
}

package app.permission

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer

/**
 * The launcher of the status message menu item: launching a request sends a click into the
 * launcher screen's status message stream (ActionMapper kind 2 turns the current state into the
 * input dialog, whose answer sets the message); the request's handlers hear that the dialog went
 * out, or why it could not.
 */
class StatusMessageLauncher(private val clicks: Observer<Unit>) {

    fun launch(request: Request) {
        try {
            clicks.onNext(Unit)
        } catch (e: Throwable) {
            request.onError.accept(e)
            return
        }
        request.onLaunched.accept(Unit)
    }

    /** One status message request with its two handlers. */
    class Request(val onLaunched: Consumer<Any>, val onError: Consumer<Throwable>)

    /** Makes the requests that [launch] takes. */
    object Requests {
        fun create(onLaunched: Consumer<Any>, onError: Consumer<Throwable>): Request = Request(onLaunched, onError)
    }
}

/** The status message menu item's launcher; it opens the dialog through the launcher's selection clicks. */
val com.telvafen.syronor.DesktopFragmented.statusMessageLauncher: StatusMessageLauncher
    get() = StatusMessageLauncher(selectionClicks)

/** Makes the requests that [statusMessageLauncher] takes. */
fun com.telvafen.syronor.DesktopFragmented.statusMessageRequests() = StatusMessageLauncher.Requests

package app.dispatch4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One shared request of a RequestCache: where it stands, the subscribers waiting for its answer
 * (RequestCompleter hands each of them the value or the error) and the running fetch.
 */
class PendingRequest() {

    /** The built chain that starts the request, for entries made by the task dispatch (MultiTaskRunner). */
    var start: (() -> Any?)? = null

    constructor(start: () -> Any?) : this() {
        this.start = start
    }
    @Volatile
    var state: RequestState = RequestState.INITIALIZING

    val emitters: MutableList<SingleEmitter<Any>> = CopyOnWriteArrayList()

    @Volatile
    var handle: Disposable? = null

    /** The waiting subscribers under the name the task dispatch adds them by. */
    val subscribers: MutableList<SingleEmitter<Any>> get() = emitters

    /** The waiting subscribers under the name the cancel handle (CancelAction) removes them by. */
    @Suppress("UNCHECKED_CAST")
    val listeners: MutableList<SingleEmitter<*>> get() = emitters as MutableList<SingleEmitter<*>>

    /** The running fetch under the name the task dispatch keeps it by. */
    var disposable: Disposable?
        get() = handle
        set(value) {
            handle = value
        }
}

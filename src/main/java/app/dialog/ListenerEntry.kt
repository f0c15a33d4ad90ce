package app.dialog

/**
 * One listener registered with a MainThreadNotifier (a view model's clearing); the notifier calls
 * its handleDispatch once, on the main thread, when the view model is cleared.
 */
class ListenerEntry(val listener: DispatchListener)

/** Told when the MainThreadNotifier it is registered with dispatches. */
fun interface DispatchListener {
    fun handleDispatch()
}

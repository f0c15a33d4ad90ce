package rd

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The code's short name for a container of subscriptions that is emptied on each stop and used
 * again on the next start ([d] disposes what it holds without closing it). [kind] 0 is the only
 * kind used.
 */
class b_2(val kind: Int) : CompositeDisposable() {

    /** Disposes the held subscriptions; the container stays usable. */
    fun d() = clear()
}

package rxops

import app.rx.ConsumerAdapter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * The observer that subscribes a [ConsumerAdapter] to a stream: the subscription goes to the
 * adapter (so disposing the adapter ends it) and each value to its consumer. Kind 0 is the only
 * kind used: an error goes to RxJava's global handler, completion needs nothing.
 */
class ForwardingObserver(val kind: Int, private val adapter: ConsumerAdapter) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        adapter.setUpstream(d)
    }

    override fun onNext(t: Any) {
        if (!adapter.isDisposed) adapter.accept(t)
    }

    override fun onError(e: Throwable) {
        RxJavaPlugins.onError(e)
    }

    override fun onComplete() {}
}

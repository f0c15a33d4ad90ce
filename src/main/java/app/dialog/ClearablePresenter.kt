package app.dialog

import app.threading.MainThreadNotifier
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the presenters that live as long as a view model: what they bind stays subscribed until
 * the view model's MainThreadNotifier dispatches (the view model is cleared).
 */
abstract class ClearablePresenter(asserts: Asserts, lifecycle: MainThreadNotifier) {
    val disposables = CompositeDisposable()

    init {
        lifecycle.listeners.add(ListenerEntry { disposables.clear() })
    }

    /**
     * Subscribes the source once, kept until the view model is cleared, and shares its values with
     * every subscriber of the returned stream.
     */
    fun <T : Any> bind(source: Observable<T>): Observable<T> {
        val shared = source.publish()
        disposables.add(shared.connect())
        return shared
    }
}

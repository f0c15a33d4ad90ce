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
        lifecycle.listeners.add(ListenerEntry { onClose() })
    }

    /**
     * Runs when the view model is cleared: ends what the presenter bound. A presenter that saves
     * state on close does so first and then calls this.
     */
    open fun onClose() {
        disposables.clear()
    }

    /** The presenter's log tag: "VoipClient." and its class name. */
    fun tag(): String = NameProvider(2, this).invoke() as String

    /**
     * Subscribes the source once, kept until the view model is cleared, and shares its values with
     * every subscriber of the returned stream.
     */
    fun <T : Any> bind(source: Observable<T>): Observable<T> {
        val shared = source.publish()
        disposables.add(shared.connect())
        return shared
    }

    /**
     * Subscribes an RxJava 2 stream for as long as the presenter lives: clearing the presenter
     * disposes the subscription, which is also returned.
     */
    fun <T : Any> io.reactivex.Observable<T>.register(): io.reactivex.disposables.Disposable {
        val subscription = subscribe()
        disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction { subscription.dispose() })
        return subscription
    }

    companion object {
        /** [source] kept subscribed for as long as [presenter] lives (its bind, in the static call form). */
        @JvmStatic
        fun <T : Any> subscribeIn(presenter: ClearablePresenter, source: Observable<T>): Observable<T> = presenter.bind(source)
    }
}

package app.dialog

import androidx.lifecycle.ViewModel
import app.callflow.observeWith
import app.observables.BufferedObservable
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.observables.ConnectableObservable

abstract class BasePresenter(val asserts: Asserts) : ViewModel() {
    val valueLazy = lazy(NameProvider(2, this))
    @JvmField val disposables = CompositeDisposable()

    fun <TValue : Any> Observable<TValue>.observe(
        backpressure: BackpressureStrategy = BackpressureStrategy.BUFFER
    ): BufferedObservable<TValue> {
        return observeWith(asserts, disposables, backpressure)
    }

    /**
     * clear disposes every subscription made through observe or connectUntilCleared and leaves the
     * container usable.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    /** Connects the observable and keeps the connection until the presenter is cleared. */
    fun connectUntilCleared(observable: ConnectableObservable<*>) {
        // Adding the connection lets onCleared disconnect it.
        disposables += observable.connect()
    }

    val logTag: String get() = valueLazy.value as String

    /** Binds the stream to this presenter's lifetime with the default backpressure (see observe). */
    fun <TValue : Any> subscribeManaged(observable: Observable<TValue>): BufferedObservable<TValue> = observable.observe()

    companion object {
        /**
         * The static call form of observe with its default arguments: binds the presenter's action
         * stream (a delete, a block, a report request) to its lifetime. The mask names the
         * arguments left at their defaults.
         */
        @JvmStatic
        fun <TValue : Any> asyncAction(presenter: BasePresenter, observable: Observable<TValue>, defaultsMask: Int): BufferedObservable<TValue> =
            presenter.subscribeManaged(observable)

        /**
         * The same static call form for a pager's page stream: its pages are kept subscribed for
         * the presenter's lifetime and handed on as the latest page; the mask as in [asyncAction].
         */
        @JvmStatic
        fun <TValue : Any> createPager(presenter: BasePresenter, observable: Observable<TValue>, defaultsMask: Int): BufferedObservable<TValue> =
            presenter.subscribeManaged(observable)
    }

    /** Binds a state stream to this presenter's lifetime; readers get its latest value (see observe). */
    fun <TValue : Any> bindState(observable: Observable<TValue>): BufferedObservable<TValue> = observable.observe()
}

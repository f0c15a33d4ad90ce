package viewmodels

import app.dialog.BasePresenter
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import live.LiveState
import io.reactivex.rxjava3.disposables.Disposable

/** The Java view models' base: a [BasePresenter] whose streams become [LiveState]s. */
abstract class BaseViewModel(asserts: Asserts) : BasePresenter(asserts) {
    companion object {
        /**
         * [source] kept subscribed for [viewModel]'s lifetime and held as its latest value.
         * [strategy] and [defaults] are the call form's default-argument slots (0 and 3: the
         * default, buffering, backpressure).
         */
        @JvmStatic
        fun toLiveState(viewModel: BaseViewModel, source: Observable<*>, strategy: Int, defaults: Int): LiveState =
            with(viewModel) {
                @Suppress("UNCHECKED_CAST")
                LiveState((source as Observable<Any>).observe())
            }

        /**
         * [source] kept subscribed for [viewModel]'s lifetime for its side effects; an error is
         * reported to the view model's asserts instead of RxJava's global handler. [strategy] and
         * [defaults] are the call form's default-argument slots, as in [toLiveState].
         */
        @JvmStatic
        fun subscribeSafely(viewModel: BaseViewModel, source: Observable<*>, strategy: Int, defaults: Int): Disposable {
            @Suppress("UNCHECKED_CAST")
            val subscription = (source as Observable<Any>).subscribe(
                { },
                { error -> viewModel.asserts.fail(viewModel.logTag, "stream failed", error) }
            )
            viewModel.disposables.add(subscription)
            return subscription
        }
    }
}

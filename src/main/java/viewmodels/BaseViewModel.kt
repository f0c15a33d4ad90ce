package viewmodels

import app.dialog.BasePresenter
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import live.LiveState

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
    }
}

package disposables

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A subscription as the app's own stream helpers hand it back to their Java callers: a Disposable
 * under this name, kept in a DisposableBag or disposed on its own.
 */
interface DisposableHandle : Disposable {

    companion object {
        /** Wraps a plain Disposable; disposing the handle disposes it. */
        @JvmStatic
        fun of(disposable: Disposable): DisposableHandle = object : DisposableHandle, Disposable by disposable {}
    }
}

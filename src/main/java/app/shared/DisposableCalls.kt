@file:JvmName("DisposableCalls")

package app.shared

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Adds [disposable] to [disposables]; false when the container is already disposed. */
fun addDisposable(disposables: CompositeDisposable, disposable: Disposable): Boolean =
    disposables.add(disposable)

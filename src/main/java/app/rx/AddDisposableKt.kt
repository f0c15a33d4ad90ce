@file:JvmName("AddDisposableKt")

package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps the subscription in the container, so clearing the container ends it. */
fun CompositeDisposable.addDisposable(disposable: Disposable): Boolean = add(disposable)

@file:JvmName("LambdaSubscribe")

package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** [subscribeSafely] with one of the shared LambdaDispatch callbacks taking each item. */
fun <T : Any> subscribeSafely(source: Observable<T>, onNext: app.chats.data.LambdaDispatch): Disposable =
    source.subscribeSafely(Consumer<T> { onNext(it) })

package dispatch

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** A pending result that runs once handlers for its value and its failure are chosen. */
typealias Dispatch2 = Single<Any>

/** Starts the work, handing its value to [onSuccess] and a failure to [onError]. */
fun Dispatch2.select(onSuccess: Consumer<in Any>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

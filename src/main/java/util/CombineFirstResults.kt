package util

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable

/**
 * Runs the work [action] gives for a value of [source] (a Completable, such as a dialog that
 * completes once closed), one at a time: values that come while one is still running are
 * dropped, so only the first of quick repeated taps counts.
 */
fun combineFirstResults(source: Observable<*>, action: (Any?) -> Any?): Completable =
    source.toFlowable(BackpressureStrategy.DROP)
        .flatMapCompletable({ value -> action(value) as CompletableSource }, false, 1)

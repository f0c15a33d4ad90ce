package app.rx.switching

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs the step [mapper] makes of each item of [source], dropping the one still running when the
 * next item comes (RxJava's switchMapCompletable); done when [source] and the last step are done.
 * [mode] 1 ends at once on an error of [source] or of a step; any other mode keeps the error until
 * the running step and [source] end (switchMapCompletableDelayError).
 */
class SwitchMapCompletion<T : Any>(
    source: ObservableSource<T>,
    mapper: Function<in T, *>,
    mode: Int,
) : Completable() {
    private val step = Function<T, CompletableSource> { item -> mapper.apply(item) as CompletableSource }

    private val completion: Completable = if (mode == 1) {
        Observable.wrap(source).switchMapCompletable(step)
    } else {
        Observable.wrap(source).switchMapCompletableDelayError(step)
    }

    override fun subscribeActual(observer: CompletableObserver) {
        completion.subscribe(observer)
    }
}

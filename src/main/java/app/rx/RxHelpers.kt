package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** Stream helpers for the screens' state holders. */
object RxHelpers {

    /** [source]'s values handed on on [scheduler] (a screen's state is read on the main thread). */
    @JvmStatic
    fun <T : Any> observeOn(source: Observable<T>, scheduler: Scheduler): Observable<T> =
        source.observeOn(scheduler)
}

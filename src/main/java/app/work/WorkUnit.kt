package app.work

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/** A piece of background work that completes when done; [runOn] picks the thread it runs on. */
abstract class WorkUnit : Completable() {

    /** The same work, started on [scheduler]. */
    fun runOn(scheduler: Scheduler): Completable = subscribeOn(scheduler)
}

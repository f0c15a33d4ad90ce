package tasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A background job given as a Completable, started once and left to run on the schedulers the
 * job itself chose. [kind] tells the jobs apart; an error the job does not handle goes to the
 * process-wide Rx error handler (app.shared.RxErrorHandler).
 */
class BackgroundJob(val kind: Int, private val task: Completable) {

    fun execute(): Disposable = task.subscribe()

    override fun toString(): String = "BackgroundJob(kind=$kind)"
}

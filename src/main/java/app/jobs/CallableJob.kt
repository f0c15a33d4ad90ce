package app.jobs

import app.work.WorkUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import java.util.concurrent.Callable

/**
 * Work that calls [task] once per subscription and completes when it returns (or fails with what
 * it throws). [kind] is the callers' tag of the job.
 */
class CallableJob(val kind: Int, private val task: Callable<*>) : WorkUnit() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.fromCallable(task).subscribe(observer)
    }
}

package app.jobs

import app.work.WorkUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource

/** Runs [first], then [second] once the first has completed; a failure of the first stops it. */
class ChainedJob(
    private val first: CompletableSource,
    val kind: Int,
    private val second: CompletableSource
) : WorkUnit() {
    override fun subscribeActual(observer: CompletableObserver) {
        wrap(first).andThen(second).subscribe(observer)
    }
}

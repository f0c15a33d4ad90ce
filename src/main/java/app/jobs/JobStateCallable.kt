package app.jobs

import androidx.work.WorkInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Whether the background job named [jobName] is still running (kind 0), read once from [jobs],
 * the download manager's stream of job lists: a job counts while one of its work items, tagged
 * "job_name:" plus the name, has not finished. Without a job stream no job is running.
 */
class JobStateCallable(private val jobs: Any?, private val jobName: String, private val kind: Int) :
    Supplier<SingleSource<Boolean>> {

    override fun get(): SingleSource<Boolean> {
        @Suppress("UNCHECKED_CAST")
        val source = jobs as? ObservableSource<Any> ?: return Single.just(false)
        val tag = "job_name:$jobName"
        return Observable.wrap(source).first(emptyList<Any>()).map { list ->
            (list as? Iterable<*> ?: emptyList<Any>()).any { info ->
                info is WorkInfo && tag in info.tags && !info.state.isFinished
            }
        }
    }
}

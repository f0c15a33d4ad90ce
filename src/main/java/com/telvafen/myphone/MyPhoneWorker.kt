package com.telvafen.myphone

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.shared.joinToWhiteStringSet
import com.telvafen.syronor.SchedulerProvider
import dagger.Lazy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.desktop.AppLog
import io.reactivex.rxjava3.core.Maybe
abstract class MyPhoneWorker(
    val context: Context,
    params: WorkerParameters,
    private val schedulers: SchedulerProvider,
    val mfConnectionControl: Lazy<MfConnectionControl>
) : RxWorker(context, params) {

    abstract fun buildWork(params: Data): Maybe<*>

    /** The registry a finished job is reported to (ActionSupplier kind 15), where one is wired. */
    @JvmField var jobRegistry: di.UntypedLazy? = null

    override fun createWork(): Single<Result> {
        val simpleName = this::class.java.simpleName
        // runAttemptCount starts at 0, so the first run logs as attempt 1.
        val attempt = workerParameters.runAttemptCount + 1
        // This label names the work in the acquire, execute and release calls, so log lines from
        // one run can be matched up.
        val workString = "[${workerParameters.tags.joinToWhiteStringSet()}, attempt $attempt] $simpleName"
        AppLog.i(TAG) { "$workString create work" }
        // the connection is held for as long as the work runs
        return Single.using(
            { mfConnectionControl.get().acquire(workString) },
            { connection -> connection.execute(buildWork(inputData), workString, attempt) },
            { connection -> mfConnectionControl.get().release(connection, workString) }
        )
    }

    init {
        AppLog.v(TAG) { "new ${this::class.java.simpleName}" }
    }

    /**
     * Work runs on the provider's com scheduler instead of RxWorker's default background executor.
     */
    override fun getBackgroundScheduler(): Scheduler = schedulers.com
    companion object {
        @JvmField val TAG = "3CXPhone.${MyPhoneWorker::class.java.simpleName}"

        /**
         * Enqueues workerClass once under the unique name, replacing a pending run of that name;
         * the pairs become its input data.
         */
        @JvmStatic
        fun scheduleOnce(context: Context, workerClass: Class<out ListenableWorker>, name: String, vararg pairs: Pair<String, Any?>) {
            AppLog.i(TAG) { "schedule once $name" }
            val request = OneTimeWorkRequest.Builder(workerClass)
                .setInputData(workDataOf(*pairs))
                .addTag("3cx_worker")
                .addTag("job_name:$name")
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
        }
    }

    /** Drops the unique work scheduled under [name] (CallbackDispatcher kind 12 posts this to the main looper). */
    fun cleanup(name: String) {
        WorkManager.getInstance(context).cancelUniqueWork(name)
    }
}

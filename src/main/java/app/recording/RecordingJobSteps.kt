/*
 * Builds the download stream for one recording, with the step picked by mode. The default mode
 * takes a (File, exists) pair and emits 100 at once if the file is already there. Otherwise it
 * finds the job named for the recording, runs mode 0 on it, then mode 1. Mode 0 logs the current
 * job progress and, unless the job is in progress, starts the download task. Mode 1 follows the
 * job list until that recording's job succeeds or fails. Every emitted value is finally mapped
 * against the file.
 */
package app.recording

import io.reactivex.rxjava3.core.ObservableSource
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dialog.TransferState
import app.dialog.JobByNameSupplier
import app.dialog.JobMappers
import app.dialog.JobUpdateConsumer
import app.forwarding3.IdPredicateFunction
import com.telvafen.syronor.Logger
import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * handles the recording download request
 */
class RecordingJobSteps
(private val owner: RecordingDownloadPresenter,
 private val recordingId: Int,
 private val mode: Int)
	: Function<Any, Any>
{
	// Returns a Single for mode 0 and an Observable for the other modes, matching the flatMap and
	// flatMapObservable calls that chain them.
	override fun apply(o: Any): Any
	{
		val i1 = this.recordingId
		val l = this.owner
		when (this.mode) {
			0 -> {
				val optionalProgress = o as Optional<Progress>
				// debug output goes to the app logger if one is set, else to logcat
				if (AppLog.minLevel <= LogLevel.Debug) {
					val logger: Logger? = AppLog.logger
					if (logger != null) {
						if (logger.level <= LogLevel.Debug) {
							logger.output.write(LogLevel.Debug, RecordingDownloadPresenter.TAG, "current job state - ${(if (optionalProgress.isPresent) optionalProgress.get() else null)}")
						}
					} else {
						Log.println(Log.DEBUG, RecordingDownloadPresenter.TAG, "current job state - ${(if (optionalProgress.isPresent) optionalProgress.get() else null)}")
					}
				}
				// Null when no job for this recording exists yet.
				val progress = if (optionalProgress.isPresent) optionalProgress.get() else null
				val s3 =
					if (progress?.status == TransferState.InProgress) Single.just(Optional.empty<Any>())
					else {
						// If there is no job, or it has finished or failed, the task is started
						// first. The previous progress, mapped by JobIdMapper(4), is then emitted,
						// and it stays empty if there was none. A running job yields an empty
						// Optional instead.
						val t6 = owner.downloadManager
						val a4 = TaskSupplier(t6, recordingId)
						val a3 = CompletableFrom(1, a4)
						a3.toSingleDefault(optionalProgress.map(JobIdMapper(4)))
					}
				return s3
			}
			1 -> {
				val optionalTask = o as Optional<*>
				val t1 = l.downloadManager
				val jobs = (t1.jobManager.jobs as Observable<*>).map(JobMappers.JOB_STATES)
				val a1 = RxSchedulers.EMPTY_CONSUMER
				val a2 = RxSchedulers.EMPTY_ACTION
				val s1 = jobs.doOnNext(JobUpdateConsumer).doOnError(a1).doOnComplete(a2).map(DownloadManagerFunctions(t1, 1))
				val t2 = firstItem(s1)
				// Merges the list pair, keeps entries matching the recording and the task from
				// mode 0, and converts progress values until a terminal state.
				val s2 = t2.map(RecordingFunctions.PARTICIPANTS_MERGE)
					.filter(DownloadTaskHelper(i1, optionalTask, 0))
					.map(IdPredicateFunction(i1, 4))
					.takeUntil(RecordingFunctions.JOB_FINISHED)
					.map(ProgressPercentMapper(28, l))
				return s2.doOnNext(ProgressLogger.INSTANCE).doOnError(a1).doOnComplete(a2)
			}
			else -> {
				// Same pair shape as RecordingFunctions.FILE_INFO produces: the file first, then
				// whether it exists.
				val fileStatus = o as Pair<*, *>
				val file = fileStatus.first as File
				val availableFlag = fileStatus.second as Boolean
				val s2: Observable<*> =
					if (availableFlag) {
						if (AppLog.minLevel <= LogLevel.Debug) {
							val logger: Logger? = AppLog.logger
							if (logger != null) {
								if (logger.level <= LogLevel.Debug) {
									logger.output.write(LogLevel.Debug, RecordingDownloadPresenter.TAG, "the file was already downloaded")
								}
							} else {
								Log.println(Log.DEBUG, RecordingDownloadPresenter.TAG, "the file was already downloaded")
							}
						}
						Observable.just(100)
					} else {
						val task = l.downloadManager
						// Recording 42, for example, gives the job name "download_rec-42".
						val jobName = "download_rec-" + i1
						val jobQuery = JobByNameSupplier(task.jobManager, jobName, 1)
						// The defer call makes the job lookup run on each subscription rather than
						// when apply is called.
						val s3 = Single.defer(jobQuery as Supplier<SingleSource<Any>>).map(DownloadManagerFunctions(task, 0))
						val s4 = s3.flatMap(RecordingJobSteps(l, i1, 0) as Function<Any, SingleSource<Any>>)
						s4.flatMapObservable(RecordingJobSteps(l, i1, 1) as Function<Any, ObservableSource<Any>>)
					}
				// Whether the value came from the shortcut or from job progress,
				// DownloadedFileMapper pairs it with the same file.
				return s2.map(DownloadedFileMapper(file, 0))
			}
		}
	}
}

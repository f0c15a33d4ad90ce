package com.telvafen.syronor.util

import android.content.Context
import androidx.work.WorkerParameters
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.SchedulerProvider
import di.UntypedLazy
import androidx.work.Data
import app.notifications.NotificationSetupSupplier as WorkerCallable
import com.telvafen.myphone.MfConnectionControl
import com.telvafen.util.asserts.Asserts
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

class DownloadWorker(
	context: Context,
	parameters: WorkerParameters,
	val schedulers: SchedulerProvider,
	mfConnectionControl: UntypedLazy,
	val log: UntypedLazy,
	val asserts: UntypedLazy,
	val myPhoneController: UntypedLazy
) : MyPhoneWorker(context, parameters, schedulers, mfConnectionControl as dagger.Lazy<MfConnectionControl>) {

	/** The logger, typed, as the download steps read it. */
	@Suppress("UNCHECKED_CAST")
	val loggerProvider: dagger.Lazy<Logger> get() = log as dagger.Lazy<Logger>

	/** The same logger holder, as the file-move error handler reads it. */
	val lazyLogger: Any get() = log

	/** The asserts, typed, as the download setup reads them. */
	@Suppress("UNCHECKED_CAST")
	val assertsProvider: dagger.Lazy<Asserts> get() = asserts as dagger.Lazy<Asserts>

	/**
	 * What runs before the download: nothing needs preparing, as MyPhoneWorker holds the
	 * connection for as long as the work runs.
	 */
	val setupSource: io.reactivex.rxjava3.core.Completable get() = io.reactivex.rxjava3.core.Completable.complete()

	/** This run's parameters (its input data: the link and the local path), as the download setup reads them. */
	val runParameters get() = workerParameters

	companion object {
		/**
		 * Log tag combines a fixed prefix with the class name.
		 */
		val TAG = "Voxline.${DownloadWorker::class.java.simpleName}"

		/** The same tag under the name the file-move step (TaskRunnable kind 2) reads. */
		val TAG4: String get() = TAG
	}

	/**
	 * The params are not read; every run builds the same task wrapped for the launcher.
	 */
	override fun buildWork(params: Data): Maybe<*> {
		val task = WorkerCallable(5, this)
		return Maybe.defer { task.get() as MaybeSource<*> }
	}
}

package com.telvafen.syronor.util

import android.content.Context
import androidx.work.WorkerParameters
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.SchedulerProvider
import di.ReadOnlyProvider
import reactive.FlowableSource
import source.DialogLauncher
import tasks.WorkerCallable
import work.DataResult

class DownloadWorker(
	context: Context,
	parameters: WorkerParameters,
	val schedulers: SchedulerProvider,
	mfConnectionControl: ReadOnlyProvider,
	val log: ReadOnlyProvider,
	val asserts: ReadOnlyProvider,
	val myPhoneController: ReadOnlyProvider
) : MyPhoneWorker(context, parameters, schedulers, mfConnectionControl) {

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
	override fun buildWork(params: DataResult): FlowableSource {
		val task = WorkerCallable(5, this)
		return DialogLauncher(2, task)
	}
}

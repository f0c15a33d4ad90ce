/*
 * Holds the QR provisioning flow for the scanner screen. submitUrls parses scanned URLs into a set
 * and pushes it into urlSubject. scanStream maps each set through ProvisioningStreamMapper into a
 * reprovisioning run and stops after passing on the first terminal ProvisioningState. The view
 * model subscribes once in init, and onCleared releases that subscription through disposables.
 */
package app.result

import androidx.lifecycle.ViewModel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import disposables.DisposableBag
import app.desktop.LogLevel
import com.telvafen.syronor.ProvisionRunner
import io.reactivex.rxjava3.core.Observable
import rxasync.Deferred
import rxcompletable.CompletableToObservable
import rxfuse.ConvertibleToObservable
import rxops.SharedObservable
import app.schedulers.WorkSchedulers
import shared.subscribeWithErrorHandler
import io.reactivex.rxjava3.subjects.PublishSubject
import util.mapToStream
import app.util.parseSecureUrl
import java.util.concurrent.TimeUnit

class QrScannerViewModel(
	val provisioningRunner: ProvisionRunner,
	val log: Logger,
	schedulers: SchedulerProvider
) : ViewModel() {

	/** The logger under the name the finishing action (DispatchRunnable) reads. */
	val logger: Logger get() = log

	val disposables = DisposableBag(0)

	val urlSubject = PublishSubject.create<Any>()

	/**
	 * Used by the mapper when a provisioning run fails: it emits a ProvisioningState(false, …) and
	 * then whatever the background timer emits.
	 */
	val fallbackStream: Observable<*>

	/**
	 * Shared provisioning stream for the submitted URLs.
	 */
	val scanStream: SharedObservable

	init {
		val unit = TimeUnit.SECONDS
		val timer = Deferred.timer(4L, WorkSchedulers.background())
		val timeout = if (timer is ConvertibleToObservable) timer.toObservable() else CompletableToObservable(0, timer)
		fallbackStream = Observable.concat(Observable.just(ProvisioningState(false, 2132018662)), timeout)
		scanStream =
			SharedObservable(
				mapToStream(
					urlSubject,
					ProvisioningStreamMapper(this, 1)
				)
					.takeUntil(
						FilterPredicate.ENABLED
					)
					.publish()
			)
		// Kind 0 logs any error that reaches this subscriber.
		disposables.add(
			scanStream.subscribeWithErrorHandler(
				ProvisioningStreamMapper(this, 0)
			)
		)
	}

	override fun onCleared() {
		disposables.clear()
		if (log.minLevel <= LogLevel.Debug) {
			log.writer.write(LogLevel.Debug, TAG, "onCleared")
		}
	}

	fun submitUrls(urls: List<String>) {
		// LinkedHashSet drops duplicate parsed values but keeps scan order. For example, two URLs
		// that parse to equal values plus one that parses to null give a one-entry set. Empty sets
		// are emitted too.
		val collection = LinkedHashSet<Any>()
		for (url in urls) {
			url.parseSecureUrl()?.let {
				collection.add(it)
			}
		}
		urlSubject.onNext(collection)
	}

	companion object {

		@JvmField
		val TAG: String = "Softdial." + "QrScannerVm"
	}
}

package app.telephony

import app.counter.Counter
import app.desktop.ComponentHolderI
import app.rx.RxSchedulers
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Tracks raw requests in flight so callers can observe whether any are pending.
 */
class RawRequestManager(
	val lineStream: BehaviorSubject<Optional<VceLine>>,
	counterFactory: ComponentHolderI,
	log: Logger,
) {
	val logger: Logger = log
	val requestIdGenerator: CompositeDisposable = CompositeDisposable()
	val counter: Counter = Counter(
		"$tag.Counter",
		counterFactory.ktLazyInstance.value.logger.get(),
		counterFactory.ktLazyInstance.value.asserts.get(),
	)
	/**
	 * Emits the counter's busy state; being a BehaviorSubject, new subscribers get the latest
	 * value at once.
	 */
	val counterStream: BehaviorSubject<Boolean> = counter.counterStream

	/**
	 * Drops the foreign call named by replaces (a call picked up here that still rings elsewhere)
	 * on the current line: true once the engine confirms it, false without a line or when the line
	 * refuses. The request counts as pending from subscription until it ends; it gives up after
	 * the timeout.
	 */
	fun cancelPickupCall(replaces: String): Single<Boolean> =
		lineStream.firstOrError()
			.flatMap { lineOpt ->
				val line = lineOpt.orElse(null)
				if (line == null) {
					Single.just(false)
				} else {
					Single.create<Boolean> { emitter -> line.cancelPickupCall(replaces) { emitter.onSuccess(it) } }
				}
			}
			.subscribeOn(RxSchedulers.main)
			.timeout(CANCEL_PICKUP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
			.doOnSubscribe(CancelPickupErrorHandler(this, 1))
			.doOnSubscribe(CancelPickupLogger(this, replaces, 0))
			.doOnSuccess(CancelPickupLogger(this, replaces, 1))
			.doOnError(CancelPickupErrorHandler(this, 0))
			.doFinally { Counter.release(counter) }

	companion object {
		val tag: String = "${VceEngine.tag}.RawRequestManager"

		private const val CANCEL_PICKUP_TIMEOUT_SECONDS = 10L
	}
}

package app.telephony

import app.counter.CounterHolder
import app.desktop.ComponentHolderI
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Tracks raw requests in flight so callers can observe whether any are pending.
 */
class RawRequestManager(
	val tunnelStream: BehaviorSubject<Tunnel?>?,
	counterFactory: ComponentHolderI,
	log: Logger,
) {
	val logger: Logger = log
	val requestIdGenerator: CompositeDisposable = CompositeDisposable()
	val counter: CounterHolder = CounterHolder(
		"$tag.Counter",
		counterFactory.factory.component.loggerProvider.get(),
		counterFactory.factory.component.assertsProvider.get(),
	)
	/**
	 * Emits the counter's busy state; being a BehaviorSubject, new subscribers get the latest
	 * value at once.
	 */
	val counterStream: BehaviorSubject<Boolean> = counter.counterStream

	companion object {
		val tag: String = "${VceEngine.tag}.RawRequestManager"
	}
}

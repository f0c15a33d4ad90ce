package app.result

import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.SwitchConsumer
import app.rx.RxSchedulers as Callbacks
import H7.g0_2 as ConnectableSource
import rxops.SharedObservable
import reactive.observable.DoOnEachObservable as SideEffectObservable
import app.shared.createUnsafeLazy
import io.reactivex.rxjava3.subjects.PublishSubject
class QrAnalyzer(
	val log: Logger
) {
	/**
	 * Configures MLKit components.
	 */
	val scannerSingle = createUnsafeLazy(BarcodeScannerFactory)

	val resultSubject = PublishSubject.create<Any>()

	/**
	 * Provides non-empty scan results.
	 */
	val results: SharedObservable =
		SharedObservable(
			ConnectableSource(
				SideEffectObservable(
					resultSubject.distinctUntilChanged(Callbacks.IDENTITY).filter(FilterPredicate.NON_EMPTY),
					SwitchConsumer<Any>(5, this),
					Callbacks.EMPTY_CONSUMER,
					Callbacks.EMPTY_ACTION
				)
			)
		)

	companion object {
		@JvmField
		val TAG: String = "Softdial." + "QrAnalyzer"
	}
}

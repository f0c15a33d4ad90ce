/*
 * Maps values of QrScannerViewModel's provisioning stream, by kind. Kind 1 turns a set of parsed
 * URLs into an observable that runs the reprovisioning flow and emits a ProvisioningState(true, …)
 * once the flow completes. If the flow fails, it switches to the owner's fallbackStream. Kind 0 is
 * the stream's error handler: it logs the throwable at Error level when allowed and returns Unit.
 */
package app.result

import app.reactive.completable.CompletableFrom
import app.tasks.DispatchRunnable
import app.desktop.LogLevel
import app.desktop.ReprovisionParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import app.rx.RxSchedulers
import rxinternal.ConstantFunction
import rxops.ResumeOnErrorObservable
import app.shared.formatErrorMessage
import java.util.Objects

class ProvisioningStreamMapper(
	val owner: QrScannerViewModel,
	val kind: Int
) : (Any) -> Any? {

	override fun invoke(p1: Any): Any? =
		when (kind) {
			0 -> {
				val e = p1 as Throwable
				val logger = owner.log
				if (logger.minLevel <= LogLevel.Error) {
					logger.writer.write(
						LogLevel.Error,
						QrScannerViewModel.TAG,
						formatErrorMessage(e, "provisioning stream must never fail", true)
					)
				}
				Unit
			}
			else -> {
				val set = p1 as Set<*>
				val runner = owner.provisioningRunner
				val flow = runner.flows.start(ReprovisionParams(set, null, true))
				// In RxJava's CompletablePeek argument order, logger kind 0 is the on-subscribe
				// hook and the remaining hooks are no-ops. Logger kind 1 is attached separately
				// for errors.
				val provisioning = CompletablePeek(
					CompletableFrom(5, flow),
					QrProvisioningLogger(owner, 0),
					RxSchedulers.EMPTY_CONSUMER,
					RxSchedulers.EMPTY_ACTION,
					RxSchedulers.EMPTY_ACTION,
					RxSchedulers.EMPTY_ACTION,
					RxSchedulers.EMPTY_ACTION
				)
					.doAfterTerminate(DispatchRunnable(21, owner))
					.doOnError(QrProvisioningLogger(owner, 1))
				val done = Observable.just(ProvisioningState(true, 2132018333))
				val fallback = owner.fallbackStream
				Objects.requireNonNull(fallback, "fallback is null")
				// on error, continue with the fallback stream
				ResumeOnErrorObservable(provisioning.andThen(done), ConstantFunction(fallback), 5)
			}
		}
}

/*
 * Supplies the mapping steps that fetch the conference number on a connection event and keep
 * retrying it after failures. Kind 2 starts the fetch and hands its error stream to kind 1. Kind 1
 * turns each error into a kind 0 step, which logs the error and waits ten seconds before the
 * resubscription. Any other kind maps a boolean to controller-state flags.
 */
package app.callflow

import app.rx.RxSchedulers
import app.desktop.LogLevel
import app.extensions.SystemExtensionsServiceImpl
import app.session.ConnectedState as ConnectionEvent
import app.shared.ControllerObservables
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class ConferenceErrorMapper(val manager: MfCallManager, val kind: Int) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        when(kind) {
            0 -> {
                val throwable = obj as Throwable
                val logger = manager.log
                val tag = MfCallManager.TAG
                val level = LogLevel.Error
                if (logger.level <= level) {
                    logger.sink.write(
                        level,
                        tag,
                        formatErrorMessage(throwable, "failed to get conference number", false)
                    )
                }
                // retry after a fixed delay of ten seconds
                val unit = TimeUnit.SECONDS
                val scheduler = RxSchedulers.main
                Objects.requireNonNull(unit, "unit is null")
                // The timer's single emission makes retryWhen resubscribe. No step ends the error
                // stream, so failed fetches are retried without a limit.
                return Flowable.timer(Math.max(0, 10).toLong(), unit, scheduler)
            }
            1 -> {
                val errorsStream = obj as Flowable<*>
                return (errorsStream as Flowable<Any>).flatMap(ConferenceErrorMapper(manager,0) as Function<Any, Publisher<Any>>)
            }
            2 -> {
                obj as ConnectionEvent
                return ((manager.systemExtensionsService as SystemExtensionsServiceImpl).fetchConferenceNumber()
                    .retryWhen(ConferenceErrorMapper(manager,1) as Function<Flowable<Throwable>, Publisher<*>>))
            }
            else -> {
                // When the input is false, the result is one false instead of following controller
                // states.
                return if (obj as Boolean) ControllerObservables.myPhoneStates(manager.mfController).map(Mappers.booleanMapper) else Observable.just(false)
            }
        }
    }
}

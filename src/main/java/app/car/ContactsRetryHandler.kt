/*
 * Decides whether and when the car contact search is retried, using Observable types. The instance
 * of any kind other than 0 goes to retryWhen and receives the error stream. It routes each error
 * through a new kind-0 instance. A ResponseException becomes an error stream, which stops retrying
 * and reaches onErrorReturn further down. Any other error is emitted as a value, which triggers a
 * resubscription after a delay of CarListBuilder.TIMEOUT_NANOS, in whole milliseconds, on the main
 * scheduler.
 */
package app.car

import app.rx.RxSchedulers
import com.telvafen.myphone.ResponseException
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Observable
import app.shared.ErrorFormatter as ThrowableMessages
import io.reactivex.rxjava3.functions.Function

class ContactsRetryHandler(private val presenter: CarContactListPresenter, private val kind: Int) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val p = presenter
        when (kind) {
            0 -> {
                val e = it as Throwable
                return if (e is ResponseException) {
                    val log = p.log
                    if (log.minLevel <= LogLevel.Error) {
                        log.writer.write(LogLevel.Error, CarContactListPresenter.TAG, ThrowableMessages.format(e, "Failed to load contacts, no retry", false))
                    }
                    // justSupplier gives Observable.error the same throwable on every
                    // subscription.
                    Observable.error(io.reactivex.rxjava3.internal.functions.Functions.justSupplier(e))
                } else {
                    val log = p.log
                    if (log.minLevel <= LogLevel.Error) {
                        log.writer.write(
                            LogLevel.Error,
                            CarContactListPresenter.TAG,
                            ThrowableMessages.format(e, "Failed to load contacts, retrying after " + CarListBuilder.TIMEOUT_NANOS, false)
                        )
                    }
                    Observable.just(e)
                }
            }
            else -> {
                val observable = it as Observable<*>
                val retries = (observable as Observable<Any>).flatMap { ContactsRetryHandler(p, 0).apply(it) as Observable<Any> }
                val delayMillis = CarListBuilder.TIMEOUT_NANOS.inWholeMilliseconds
                return retries.delay(delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS, RxSchedulers.main)
            }
        }
    }
}

/*
 * Decides whether and when the call history load is retried. The instance of any kind other than 0
 * goes to retryWhen and receives the stream of load errors. It sends each error through a new
 * kind-0 instance. That instance turns a ResponseException into an error stream, which ends
 * retrying and passes the error on. Any other error is emitted as a value, which makes retryWhen
 * subscribe to the load again.
 */
package app.car

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Flowable
import com.telvafen.myphone.ResponseException
import app.desktop.LogLevel
import app.shared.ErrorFormatter as ThrowableMessages
import io.reactivex.rxjava3.functions.Function

class CallHistoryRetryHandler(private val presenter: CarCallHistoryPresenter, private val kind: Int) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val p = presenter
        when (kind) {
            0 -> {
                val e = it as Throwable
                return if (e is ResponseException) {
                    val log = p.logger
                    // The level check avoids formatting the message when Error entries are
                    // filtered out.
                    if (log.minLevel <= LogLevel.Error) {
                        log.writer.write(LogLevel.Error, CarCallHistoryPresenter.TAG, ThrowableMessages.format(e, "Failed to load call history, no retry", false))
                    }
                    Flowable.error<Any>(e)
                } else {
                    val log = p.logger
                    if (log.minLevel <= LogLevel.Error) {
                        log.writer.write(
                            LogLevel.Error,
                            CarCallHistoryPresenter.TAG,
                            ThrowableMessages.format(e, "Failed to load call history, retrying after " + CarListBuilder.TIMEOUT_NANOS, false)
                        )
                    }
                    // Emitting the throwable as an ordinary value is what tells retryWhen to
                    // resubscribe.
                    Flowable.just<Any>(e)
                }
            }
            else -> {
                val errors = it as Flowable<*>
                val bufferSize = Flowable.bufferSize()
                val retries = (errors as Flowable<Any>).flatMap({ CallHistoryRetryHandler(p, 0).apply(it) as Flowable<Any> }, false, bufferSize, bufferSize)
                // Whole milliseconds truncate the duration: 2.5 s gives 2500 and 1.5 ms gives 1.
                // Each retry signal waits that long on the main scheduler.
                val delayMillis = CarListBuilder.TIMEOUT_NANOS.inWholeMilliseconds
                return retries.delay(delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS, RxSchedulers.main)
            }
        }
    }
}

package app.rx

import app.shared.ErrorReporter
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import app.rx.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * caseIndex selects the behaviour: 0 ignores values, 1 reports errors, others ignore responses.
 */
class ConsumerAdapter(val caseIndex: Int) : Consumer<Any?>, Disposable {

  /** The consumer that the forwarding form (case -1) hands each value to while not disposed. */
  private var target: io.reactivex.rxjava3.functions.Consumer<in Any>? = null

  /** The subscription the values come through; disposing this adapter cancels it. */
  private val upstream = AtomicReference<Disposable>()

  /** Forwards each value to [consumer] until disposed (an observer such as rxops.ForwardingObserver feeds it). */
  constructor(consumer: io.reactivex.rxjava3.functions.Consumer<in Any>) : this(-1) {
    target = consumer
  }

  /** Keeps the subscription that feeds this adapter, so that [dispose] ends it. */
  fun setUpstream(disposable: Disposable) {
    DisposableHelper.setOnce(upstream, disposable)
  }

  override fun dispose() {
    DisposableHelper.dispose(upstream)
  }

  override fun isDisposed(): Boolean = upstream.get() === DisposableHelper.DISPOSED

  private fun ignore(value: Any?) {}

  override fun accept(value: Any?) {
    when (caseIndex) {
      0 -> {}
      -1 -> if (!isDisposed) target!!.accept(value!!)
      1 -> {
        // Case 1 expects a Throwable and wraps it so the reporter sees an unhandled onError.
        ErrorReporter.report(OnErrorNotImplementedException(value as Throwable))
      }
      else -> {
        // Responses need no handling.
      }
    }
  }

  override fun toString(): String {
    return when (caseIndex) {
      0 -> "EmptyConsumer"
      else -> super.toString()
    }
  }
}

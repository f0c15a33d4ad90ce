package app.rx

import app.shared.ErrorReporter
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import app.rx.functions.Consumer

/**
 * caseIndex selects the behaviour: 0 ignores values, 1 reports errors, others ignore responses.
 */
class ConsumerAdapter(val caseIndex: Int) : Consumer<Any?> {

  private fun ignore(value: Any?) {}

  override fun accept(value: Any?) {
    when (caseIndex) {
      0 -> {}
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

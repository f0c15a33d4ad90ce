package app.tasks

import app.reactive.maybe.ChainedMaybe
import app.dispatch.createWrapper
import app.dispatch.getFormattedString
import app.dispatch.localizedResources
import app.dispatch3.DispatchHolder
import app.rx.RxSchedulers
import app.shared.formatErrorMessage
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.util.LocalizedException
import app.source.CurrentValueSingle
import app.chain.ChainedLookup
import app.dispatch3.DispatchHolder as CallEventMapper
import app.desktop.LogLevel
import app.functions.Function
import android.content.res.Configuration
import java.util.Arrays
import java.util.Locale

/**
 * One Function type serving several lambdas; caseIndex picks the branch, so each index must stay
 * paired with the input type its branch casts to.
 */
class ConferenceErrorHandler(
  val controller: KeypadVmImpl,
  val caseIndex: Int,
) : Function<Any?, Any?>, io.reactivex.rxjava3.functions.Consumer<Any> {

  /** As a consumer (an error or a value handed on by a step), the branch runs and its result is dropped. */
  override fun accept(value: Any) {
    apply(value)
  }

  override fun apply(value: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        // Wraps the current call stream, passing the same stream as both arguments.
        val resolved = (controller.currentCallVm as CurrentCallViewModel).currentCallStream
        createWrapper(resolved, resolved as Any?)
      }
      1 -> {
        val participants = value as List<*>
        val subject = controller.stateSubject
        // Participants are observed through a CurrentValueSingle on the controller's state subject, then
        // mapped by a case-0 handler.
        val filtered = CurrentValueSingle(subject).observe(ConferenceParticipants(0, participants))
        val next = ConferenceErrorHandler(controller, 0)
        ChainedMaybe(filtered, next, 2)
      }

      2 -> {
        val params = value as CommitActionParams
        val subject = controller.stateSubject
        val scope = CurrentValueSingle(subject)
        val filter = PendingActionFilter(controller, 0, params)
        // The lookup is chained with the pending-action filter built from these commit parameters;
        // the screens that follow it (observeInput) get the committed action, a KeypadMode.
        ChainedLookup(scope, filter, 3).map(KeypadState::action)
      }
      3 -> {
        val result = value as KeypadMode
        // The switch to the io scheduler comes before flatMap, so the mapping runs off the
        // caller's thread.
        controller.inputSubject
          .observeOn(RxSchedulers.io)
          .flatMap(CallEventMapper(result, 1, controller))
      }

      // Attended conference and conference failure share one string resource, and both transfer
      // cases share another.
      4 -> fail(value, "Failed to start attended conference", 2132017546)

      5 -> fail(value, "Failed to start attended transfer", 2132018509)

      6 -> fail(value, "Conference failed", 2132017546)

      else -> fail(value, "Transfer failed", 2132018509)
    }
  }

  // Logs the error, then rethrows it with the message in the device locale and in en-US.
  private fun fail(value: Any?, message: String, messageRes: Int): Nothing {
    val error = value as Throwable
    val log = controller.log
    val tag = KeypadVmImpl.TAG
    val level = LogLevel.Error
    // The message is formatted only when Error is at or above the log's minimum level.
    if (log.minLevel.compareTo(level) <= 0) {
      val text = formatErrorMessage(error, message, false)
      log.sink.write(level, tag, text)
    }
    val args = arrayOfNulls<Any>(0)
    val context = controller.context
    val localized = DispatchHolder.formatString(args, 0, context, messageRes, "getString(...)")
    // Empty arguments are copied so the en-US lookup formats with the same zero arguments as the
    // localized one.
    val usArgs = Arrays.copyOf(args, 0)
    // A copy of the configuration is passed, leaving the context's own configuration unchanged
    // when Locale.US is applied.
    val configuration = Configuration(context.resources.configuration)
    val usResources = localizedResources(configuration, Locale.US, context, configuration)
    val usMessage = getFormattedString(usArgs, usArgs.size, usResources, messageRes, "getString(...)")
    throw LocalizedException(localized, usMessage, null)
  }
}

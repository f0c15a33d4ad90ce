package app.dispatch3

import app.push.PushRequestFunction
import app.push.PushService
import io.reactivex.rxjava3.functions.Function

/**
 * A step function whose behaviour is selected by [kind]. The steps themselves are the arms of the
 * other dispatch classes; this class only picks the one its kind names:
 * - 9: downloads one notification URL under a numbered file prefix (PipelineStep kind 9; primary
 *   is the NotificationDataProviderImpl, secondary the Ref.IntRef counter).
 * - 15: handles one PUSH event on the push service (primary the PushService, secondary its
 *   SchedulerProvider, which the handling itself does not need).
 * - 20: resolves a recording's participants other than the user's own extension (DispatchHolder
 *   kind 20; primary the participant list, secondary the RecordingsServiceImpl).
 */
class StepFunction(primary: Any?, val kind: Int, secondary: Any?) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    private val step = when (kind) {
        9 -> PipelineStep(primary, 9, secondary)
        15 -> PushRequestFunction(primary as PushService, 0)
        20 -> DispatchHolder(primary, 20, secondary)
        else -> throw IllegalArgumentException("unknown step kind $kind")
    } as io.reactivex.rxjava3.functions.Function<Any, Any>

    override fun apply(value: Any): Any = step.apply(value)
}

/*
 * One controller class covers several constraints chosen by an integer mode, which picks the
 * threshold, the work-spec field to match and how the tracked value is judged. Modes 0 and 1 and
 * the default read a Boolean and are constrained when it is false. Mode 2 is constrained when its
 * ConstraintState is disabled or not connected, and mode 3 when it is disabled or metered.
 */
package app.work.constraints2

import android.os.Build
import app.dispatch3.WorkSpec
import app.work.constraints.ConstraintState
import app.work.tracker.ConstraintTracker
import app.work.tracker.ListenerNotifier

internal class MultiModeConstraintController : ConstraintController<Any> {
    private val mode: Int
    override val threshold: Int

    constructor(tracker: ListenerNotifier, mode: Int) : super(tracker) {
        this.mode = mode
        // Mode 0 or 1 passed here falls to the else branch with threshold 6, while the
        // single-argument constructor fixes mode 1 at threshold 5.
        when (mode) {
            2 -> this.threshold = 7
            3 -> this.threshold = 7
            4 -> this.threshold = 9
            else -> this.threshold = 6
        }
    }

    constructor(tracker: ConstraintTracker) : super(tracker) {
        this.mode = 1
        this.threshold = 5
    }

    public override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        when (this.mode) {
            0 -> return workSpec.constraints.requiresBatteryNotLow
            1 -> return workSpec.constraints.requiresStorageNotLow
            2 -> return workSpec.constraints.requiredNetworkType == 2
            3 -> {
                val requiredNetworkType = workSpec.constraints.requiredNetworkType
                // Type 6 only counts from API level 30 on
                return requiredNetworkType == 3 || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && requiredNetworkType == 6)
            }
            else -> return workSpec.constraints.requiresDeviceIdle
        }
    }

    public override fun isConstrained(value: Any): Boolean {
        when (this.mode) {
            // The value must be a Boolean here, or the cast throws ClassCastException.
            0 -> return !(value as Boolean)
            1 -> return !(value as Boolean)
            2 -> {
                val state = value as ConstraintState
                return !state.isEnabled || !state.isConnected
            }
            3 -> {
                val state2 = value as ConstraintState
                return !state2.isEnabled || state2.isMetered
            }
            else -> return !(value as Boolean)
        }
    }
}

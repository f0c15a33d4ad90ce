/*
 * Controller that applies to work specs with required network type 5 and holds them back when the
 * network state is disabled or not metered, using threshold 7.
 */
package app.work.constraints2

import androidx.work.Logger
import app.dispatch3.WorkSpec
import app.work.constraints.ConstraintState
import app.work.tracker.ListenerNotifier

class NetworkMeteredController(tracker: ListenerNotifier) : ConstraintController<ConstraintState>(tracker) {
    override val threshold: Int = 7

    override fun isConstrained(value: ConstraintState): Boolean {
        return !value.isEnabled || !value.isMetered
    }

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}

package app.work.constraints2

import androidx.work.Logger
import app.dispatch3.WorkSpec
import app.work.constraints.ConstraintState
import app.work.tracker.ListenerNotifier

class NetworkNotRoamingController(tracker: ListenerNotifier) : ConstraintController<ConstraintState>(tracker) {
    override val threshold: Int = 7

    /**
     * Holds work back when the state is disabled or isRoaming is true. It applies to specs whose
     * required network type is 4.
     */
    override fun isConstrained(value: ConstraintState): Boolean {
        return !value.isEnabled || value.isRoaming
    }

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 4
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}

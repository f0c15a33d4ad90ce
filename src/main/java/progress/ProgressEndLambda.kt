package progress

import androidx.preference.Preference
import io.reactivex.rxjava3.functions.Action

/**
 * End of a preference's long-running action (kind 5: the send-logs chain ending either way): the
 * preference that ProgressStartLambda disabled is enabled again.
 */
class ProgressEndLambda(
    private val kind: Int,
    private val preference: Preference,
) : Action {

    override fun run() {
        preference.isEnabled = true
    }
}

package progress

import androidx.preference.Preference
import io.reactivex.rxjava3.functions.Consumer

/**
 * Start of a preference's long-running action (kind 13: the send-logs chain subscribing): the
 * preference is disabled so that it cannot be started twice while the work runs.
 */
class ProgressStartLambda(
    private val kind: Int,
    private val preference: Preference,
) : Consumer<Any> {

    override fun accept(value: Any) {
        preference.isEnabled = false
    }
}

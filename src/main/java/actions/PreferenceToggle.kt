package actions

import androidx.preference.TwoStatePreference
import io.reactivex.rxjava3.functions.Action

/**
 * Flips a two-state preference once the change is confirmed; kind 20 is the form the settings
 * confirmation uses.
 */
class PreferenceToggle(val kind: Int, val preference: TwoStatePreference) : Action {
    override fun run() {
        when (kind) {
            20 -> preference.isChecked = !preference.isChecked
            else -> throw IllegalStateException("Unknown toggle kind $kind")
        }
    }
}

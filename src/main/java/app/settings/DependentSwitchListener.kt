/*
 * Updates the enabled state of two switches whenever a preference changes, and always accepts the
 * new value. The primary switch is disabled on every change.
 */
package app.settings

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.preference.Preference.OnPreferenceChangeListener
import java.io.Serializable

class DependentSwitchListener(
    val primarySwitch: SwitchPreference,
    val dependentSwitch: SwitchPreference,
    val checkDependency: Boolean,
) : OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        primarySwitch.setEnabled(false)
        // The dependent switch only follows the new value while the primary switch is not checked.
        val dependencyEnabled = if (checkDependency) {
            // When checkDependency is true, a newValue that is not a Boolean throws. When
            // checkDependency is false, the dependent switch is always disabled.
            newValue as Boolean && !primarySwitch.isChecked
        } else {
            false
        }
        dependentSwitch.setEnabled(dependencyEnabled)
        return true
    }
}

/*
 * Forwards string values from a preference change to a PreferenceValueSink, and both kinds behave
 * the same way.
 */
package app.settings

import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import reactive.PreferenceValueSink
import java.io.Serializable

class StringPreferenceListener(
    val handler: PreferenceValueSink,
    val kind: Int,
) : OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return when (kind) {
            0 -> {
                // A null or non-string value is not emitted, but true is still returned, so the
                // preference accepts the change either way.
                val value = newValue as? String ?: return true
                handler.emit(value)
                true
            }
            else -> {
                val value = newValue as? String ?: return true
                handler.emit(value)
                true
            }
        }
    }
}

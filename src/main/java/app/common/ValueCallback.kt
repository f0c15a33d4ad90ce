package app.common

import androidx.preference.Preference
import app.forwarding2.AwayFwField
import app.forwarding2.AwayFwProfile

/**
 * A preference change listener over a value, picked by [kind]. Kind 3 is the away forwarding
 * profile's screen: a changed preference gives a copy of the profile [value] with that field
 * changed, which goes to [callback] (the screen's profile updates). The preference is told false,
 * as it is bound again from the updated profile. Destinations are picked on their own screens, so
 * their keys change nothing here.
 */
class ValueCallback(
    val value: Any?,
    val kind: Int,
    val callback: (Any?) -> Any?,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            3 -> {
                val p = value as AwayFwProfile
                val changed = when (AwayFwField.fromKey(preference.key)) {
                    AwayFwField.CustomName -> copy(p, customName = newValue as String)
                    AwayFwField.CustomMessage -> copy(p, statusMessage = newValue as String)
                    AwayFwField.InternalsVMail -> copy(p, internalsVMail = newValue as Boolean)
                    AwayFwField.ExternalsVMail -> copy(p, externalsVMail = newValue as Boolean)
                    AwayFwField.AcceptPush -> copy(p, acceptPush = newValue as Boolean)
                    else -> null
                }
                if (changed != null) callback(changed)
            }
            else -> throw IllegalStateException("Unknown value callback kind $kind")
        }
        return false
    }

    private fun copy(
        p: AwayFwProfile,
        customName: String = p.customName,
        statusMessage: String = p.statusMessage,
        internalsVMail: Boolean = p.internalsOutOfOfficeHoursVMail,
        externalsVMail: Boolean = p.externalsOutOfOfficeHoursVMail,
        acceptPush: Boolean = p.acceptPush,
    ) = AwayFwProfile(p.id, p.name, p.type, customName, statusMessage, p.internalsForwardTo, internalsVMail,
        p.externalsForwardTo, externalsVMail, acceptPush)
}

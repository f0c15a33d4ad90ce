package app.support

import android.content.Context
import app.shared.ChatAddressUtils
import com.telvafen.syronor.R

/** How presence rows name a member's profile and address a member. */
object PresenceFormat {
    /**
     * The shown name of a forwarding profile: the three fixed profiles get their own texts; the two
     * custom ones take the profile's own custom name, else the system's name for that slot
     * ([custom1Name], [custom2Name]); anything else keeps its name as the server sent it.
     */
    @JvmStatic
    fun profileName(context: Context, custom1Name: String?, custom2Name: String?, profileName: String, customName: String?): String {
        when {
            profileName.equals("Available", ignoreCase = true) -> return context.getString(R.string.pref_cf_availabe)
            profileName.equals("Away", ignoreCase = true) -> return context.getString(R.string.pref_cf_away)
            profileName.equals("Out of Office", ignoreCase = true) -> return context.getString(R.string.presence_dnd)
            profileName.equals("Custom 1", ignoreCase = true) -> {
                if (!customName.isNullOrEmpty()) return customName
                if (!custom1Name.isNullOrEmpty()) return custom1Name
            }
            profileName.equals("Custom 2", ignoreCase = true) -> {
                if (!customName.isNullOrEmpty()) return customName
                if (!custom2Name.isNullOrEmpty()) return custom2Name
            }
        }
        return profileName
    }

    /** A member's chat address: the extension, or extension@bridge for a bridged member. */
    @JvmStatic
    fun address(number: String, bridge: String?): String =
        if (bridge.isNullOrEmpty()) number else ChatAddressUtils.bridgeAddress(number, bridge)
}

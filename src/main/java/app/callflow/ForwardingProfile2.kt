package app.callflow

import app.forwarding2.AvailabilityStatus

/**
 * One of the extension's forwarding profiles as the status screens list it: its server id, the
 * name shown, the kind of profile, the icon drawn beside it and a line under the name (empty
 * hides it). Its text is its name, as the profile pickers (ProfileArrayAdapter) show it.
 */
data class ForwardingProfile2(
    val id: Int,
    val name: String,
    val status: AvailabilityStatus,
    val icon: Int,
    val description: String
) {
    override fun toString(): String = name
}

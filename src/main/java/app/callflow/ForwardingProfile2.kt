package app.callflow

import app.forwarding2.AvailabilityStatus

/**
 * One of the extension's forwarding profiles as the status screens list it: its server id, the
 * name shown, the kind of profile, the icon drawn beside it and a line under the name (empty
 * hides it).
 */
data class ForwardingProfile2(
    val id: Int,
    val name: String,
    val status: AvailabilityStatus,
    val icon: Int,
    val description: String
)

/*
 * Mutable holder for an away profile's values. The id, name and type are fixed, while the seven
 * forwarding, message and push fields can be reassigned.
 */
package app.forwarding2

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState

internal class AwayFwProfileBuilder(
    val id: Int,
    val name: String,
    val type: AvailabilityStatus,
    var customName: String,
    var statusMessage: String,
    var internalsForwardTo: ForwardDestinationState,
    var internalsOutOfOfficeHoursVMail: Boolean,
    var externalsForwardTo: ForwardDestinationState,
    var externalsOutOfOfficeHoursVMail: Boolean,
    var acceptPush: Boolean
)

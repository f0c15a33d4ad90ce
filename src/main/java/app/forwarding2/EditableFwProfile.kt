/*
 * Editable copy of an available-type profile. The id, name and type stay fixed, and the other
 * eleven fields are vars an editor can change. toImmutable snapshots the current values into an
 * ImmutableFwProfile.
 */
package app.forwarding2

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState

internal class EditableFwProfile(
    val id: Int,
    val name: String,
    val type: AvailabilityStatus,
    var customName: String,
    var statusMessage: String,
    var sortOrder: Int,
    var noAnswerForwardTo: ForwardDestinationState,
    var noAnswerForwardInternalsTo: ForwardDestinationState,
    var busyOrUnregisteredForwardTo: ForwardDestinationState,
    var busyOrUnregisteredForwardInternalsTo: ForwardDestinationState,
    var noAnswerVMail: Boolean,
    var busyVMail: Boolean,
    var acceptPush: Boolean,
    var externalsVMail: Boolean
    ) {

    /**
     * Arguments are passed by position, so their order must match ImmutableFwProfile's
     * constructor. The busyOrUnregistered fields land in busyForwardTo and busyForwardInternalsTo,
     * and the result's noAnswerTimeout stays at 0.
     */
    fun toImmutable(): ImmutableFwProfile {
        return ImmutableFwProfile(
            id,
            name,
            type,
            customName,
            statusMessage,
            sortOrder,
            noAnswerForwardTo,
            noAnswerForwardInternalsTo,
            busyOrUnregisteredForwardTo,
            busyOrUnregisteredForwardInternalsTo,
            noAnswerVMail,
            busyVMail,
            acceptPush,
            externalsVMail)
    }
}

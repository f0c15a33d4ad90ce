package app.forwarding2

import app.dispatch4.Quadruple
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import io.reactivex.rxjava3.functions.Function

/**
 * The editable state of an available profile while its four destinations load: the scalar
 * fields are set first, then [apply] takes the loaded destinations (a Quadruple in the order
 * no-answer external, no-answer internal, busy external, busy internal) and gives the
 * ImmutableFwProfile.
 */
class ForwardStateBuilder(
    val id: Int,
    val name: String,
    val type: AvailabilityStatus,
    var customName: String,
    var statusMessage: String,
    var sortOrder: Int,
    var noAnswerForwardTo: ForwardDestinationState,
    var noAnswerForwardInternalsTo: ForwardDestinationState,
    var busyForwardTo: ForwardDestinationState,
    var busyForwardInternalsTo: ForwardDestinationState,
    var noAnswerVMail: Boolean,
    var busyVMail: Boolean,
    var externalsVMail: Boolean,
    var acceptPush: Boolean
) : Function<Any, Any> {

    /** Whether the profile's owner is registered (the flag the loader was given). */
    var isRegistered: Boolean = false

    /** The rules' ring-my-mobile flag. */
    var isAvailable: Boolean = false

    /** The rules' use-phone-busy-status flag. */
    var isBusy: Boolean = false

    /** Seconds before an unanswered call is forwarded. */
    var noAnswerTimeout: Int = 0

    override fun apply(t: Any): Any {
        val destinations = t as Quadruple
        noAnswerForwardTo = destinations.first as ForwardDestinationState
        noAnswerForwardInternalsTo = destinations.second as ForwardDestinationState
        busyForwardTo = destinations.third as ForwardDestinationState
        busyForwardInternalsTo = destinations.fourth as ForwardDestinationState
        return ImmutableFwProfile(
            id, name, type, customName, statusMessage, sortOrder,
            noAnswerForwardTo, noAnswerForwardInternalsTo, busyForwardTo, busyForwardInternalsTo,
            noAnswerVMail, busyVMail, acceptPush, externalsVMail
        ).also { it.noAnswerTimeout = noAnswerTimeout }
    }

    companion object {
        /** Packs the four loaded destinations of Single.zipArray, in their order, as a Quadruple. */
        @JvmField
        val DESTINATIONS: Function<Array<Any>, Any> = Function {
            ForwardStateMapper.DESTINATION_COMBINER.apply(
                it[0] as ForwardDestinationState,
                it[1] as ForwardDestinationState,
                it[2] as ForwardDestinationState,
                it[3] as ForwardDestinationState
            )
        }
    }
}

/*
 * Builds the editor state of one available forwarding profile as a Single. A ForwardStateBuilder
 * is seeded with default destinations and filled from the profile's fields and rules. The owner's
 * destinationLoader then starts four loads, which are zipped and mapped through the builder.
 * ForwardStateLoader wraps this supplier in Single.defer, so the work runs at subscription.
 */
package app.forwarding2

import io.reactivex.rxjava3.core.Single
import app.desktop.AppLog
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds the editable state of an available forwarding profile and combines it with its four
 * loaded destinations.
 */
class ForwardProfileStateSupplier(
    @JvmField val profile: ForwardingProfile,
    @JvmField val type: AvailabilityStatus,
    @JvmField val registered: Boolean,
    @JvmField val owner: FwProfileService
) : Supplier<Any?> {

    override fun get(): Any? = with(profile) {
        val sourceState = ForwardDestinationState.createDefault()
        val notAnswerState = ForwardDestinationState.createDefault()
        val busyState = ForwardDestinationState.createDefault()
        val additionState = ForwardDestinationState.createDefault()
        val builder = ForwardStateBuilder(
            id,
            name,
            type,
            "",
            "",
            0,
            sourceState,
            notAnswerState,
            busyState,
            additionState,
            false,
            false,
            false,
            true
        )
        builder.customName = customName
        builder.statusMessage = customMessage
        // Inverted: disablePush true makes acceptPush false.
        builder.acceptPush = !disablePush
        // Carries the flag that ForwardStateLoader passes, which EditFwProfilePresenter fills with
        // whether a mobile number is set.
        builder.isRegistered = registered
        builder.isAvailable = rules.available
        builder.noAnswerTimeout = rules.noAnswerTimeout
        builder.isBusy = rules.busy
        // A mismatch in type or number is only logged, and notRegistered itself is never loaded.
        if (rules.busyInternal.type != rules.notRegistered.type ||
            rules.busyInternal.number != rules.notRegistered.number
        ) {
            AppLog.debug(FwProfileLog.TAG) { "Busy & Not Registered destinations are not the same" }
        }
        val loader = owner.destinationLoader
        // External destinations always load with false; internal ones use their own enabled flags
        // from the rules.
        val noAnswerExternal = loader.load(rules.noAnswerExternal, false)
        val noAnswerInternal = loader.load(rules.noAnswerInternal, rules.noAnswerInternalEnabled)
        val busyExternal = loader.load(rules.busyExternal, false)
        val busyInternal = loader.load(rules.busyInternal, rules.busyInternalEnabled)
        // Order matters: DESTINATIONS receives noAnswerExternal, noAnswerInternal, busyExternal
        // and busyInternal in that order, and if any load fails the whole Single fails.
        Single.zipArray(
            ForwardStateBuilder.DESTINATIONS,
            noAnswerExternal,
            noAnswerInternal,
            busyExternal,
            busyInternal
        ).map(builder)
    }
}

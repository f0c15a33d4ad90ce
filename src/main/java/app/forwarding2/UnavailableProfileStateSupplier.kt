package app.forwarding2

import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds the state of an away profile (every type but the available ones) once its internal and
 * external destinations have loaded; each voicemail switch shows whether its destination goes to
 * voicemail.
 */
class UnavailableProfileStateSupplier(
    @JvmField val profile: ForwardingProfile,
    @JvmField val type: AvailabilityStatus,
    @JvmField val owner: FwProfileService
) : Supplier<Any?> {

    override fun get(): Any? = with(profile) {
        val loader = owner.destinationLoader
        Single.zip(
            loader.load(away.internalRule, false),
            loader.load(away.externalRule, false)
        ) { internal, external ->
            internal as ForwardDestinationState
            external as ForwardDestinationState
            AwayFwProfile(
                id, name, type, customName, customMessage,
                internal, internal.voiceMail,
                external, external.voiceMail,
                !disablePush
            )
        }
    }
}

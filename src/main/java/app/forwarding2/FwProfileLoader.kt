package app.forwarding2

import app.auth.AccessToken
import app.auth.TokenServiceImpl
import app.forwarding.ForwardSaveTask
import app.net.ServerUrl
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import com.telvafen.syronor.util.images.GlidePictureService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

/**
 * Deferred sources built from an owner and two captured values, picked by [kind]:
 * 0 saves the destinations of a forwarding profile that changed between two snapshots (owner is
 * the FwProfileService), 3 fetches a protected picture url with its extension (owner is the
 * picture service), 9 opens a MyPhone session with an access token (owner is the token service).
 */
class FwProfileLoader(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Supplier<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> saveChanges(owner as FwProfileService, first as FwProfile, second as FwProfile)
        3 -> (owner as GlidePictureService).fetchRemote(first as String, second as String)
        else -> (owner as TokenServiceImpl).createMyPhoneSession(first as ServerUrl, second as AccessToken)
    }

    /**
     * Only destinations that differ from the previous snapshot are sent, one update request
     * each, in the order the profile lists them; an unchanged profile completes at once.
     */
    private fun saveChanges(service: FwProfileService, previous: FwProfile, profile: FwProfile): Completable {
        val changes = ArrayList<Pair<ForwardDestinationState, ForwardDestinationType>>()
        fun add(old: ForwardDestinationState?, new: ForwardDestinationState, type: ForwardDestinationType) {
            if (old != new) changes.add(new to type)
        }
        if (profile is ImmutableFwProfile) {
            val old = previous as? ImmutableFwProfile
            add(old?.noAnswerForwardTo, profile.noAnswerForwardTo, ForwardDestinationType.AvailableNoAnswerExternal)
            add(old?.noAnswerForwardInternalsTo, profile.noAnswerForwardInternalsTo, ForwardDestinationType.AvailableNoAnswerInternal)
            add(old?.busyForwardTo, profile.busyForwardTo, ForwardDestinationType.AvailableBusyOrUnregisteredExternal)
            add(old?.busyForwardInternalsTo, profile.busyForwardInternalsTo, ForwardDestinationType.AvailableBusyOrUnregisteredInternal)
        } else if (profile is AwayFwProfile) {
            val old = previous as? AwayFwProfile
            add(old?.externalsForwardTo, profile.externalsForwardTo, ForwardDestinationType.AwayExternal)
            add(old?.internalsForwardTo, profile.internalsForwardTo, ForwardDestinationType.AwayInternal)
        }
        return Completable.concat(changes.map { (state, type) ->
            Completable.defer { ForwardSaveTask(profile.id, service.destService, state, type).get() as Completable }
        })
    }
}

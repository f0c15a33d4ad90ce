package app.forwarding2

import app.call2.AudioRouter
import app.desktop.ProfileMappers
import app.provisioning.GuidHandler
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import telecom.AudioRoute

/*
 * The names the deferred sources of ForwardStateLoader read their helpers by: routing to a device
 * is the router's switch, the provisioning XML's profile id is the EXTGUID the handler collects, a
 * profile is found by that guid, and a freshly loaded profile is paired with true (a known one is
 * paired with false).
 */

internal fun AudioRouter.routeTo(route: AudioRoute): Completable = switchTo(route)

internal val GuidHandler.profileId: String? get() = guid

internal fun ProfileRegistry.findProfile(profileId: String) = findProfileByGuid(profileId)

internal val ProfileMappers.Companion.LOADED_PAIR: Function<Any, Any>
    get() = Function { profile -> Pair(profile, true) }

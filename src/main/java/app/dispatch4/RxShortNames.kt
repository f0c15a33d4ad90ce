package app.dispatch4

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/*
 * RxJava's map() under the short name C that the BLF dispatch calls it by (the controller's state
 * mapped to the BLF response).
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Single's map() under the short name h that the batch contact lookup calls it by. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) }

/** The BLF service's source of the extension's forwarding profiles (DispatchCallable kind 1). */
internal val app.blf.BlfService.profileSource: app.callflow.PresenceRepository get() = fwProfileService

/** The forwarding profiles of the current presence status, as they change. */
internal fun app.callflow.PresenceRepository.observe(): app.reactive.CallFlow = observePresence()

/** The session feature the contact lookup is started with (the lookup's contact flag). */
internal val app.callflow.ForwardState.enabled: Boolean get() = contactFlag

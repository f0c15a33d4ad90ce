/*
 * Exposes two views of the registry's profile stream. One keeps items passing
 * ProfileMappers.IS_PRESENT and delivers them on the main scheduler. The other switchMaps each
 * profile to its own observable, so only the latest profile's changes flow.
 */
@file:JvmName("ProfileRegistryKt")

package app.shared

import app.desktop.ProfileMappers
import app.rx.RxSchedulers
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable

fun ProfileRegistry.observeRegistrationStatus(): Observable<*> =
    profileStream
        .filter(ProfileMappers.IS_PRESENT)
        .observeOn(RxSchedulers.mainScheduler)

fun ProfileRegistry.observeProfileChanges(): Observable<*> =
    profileStream.switchMap((ProfileMappers.PROFILE_OBSERVABLE as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))

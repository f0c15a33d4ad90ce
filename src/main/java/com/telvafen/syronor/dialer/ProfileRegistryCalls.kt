package com.telvafen.syronor.dialer

import app.shared.observeRegistrationStatus
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable

/**
 * The profile registry's streams as the keypad view model calls them (ProfileRegistryKt). Its
 * readers (the keypad's hint text, NoCallsDialerView's profile layout) take a has-profile flag, so
 * the present profile is given as true.
 */
object ProfileRegistryCalls {
    @JvmStatic
    fun observeRegistrationStatus(registry: ProfileRegistry): Observable<*> = registry.observeRegistrationStatus().map { (it as java.util.Optional<*>).isPresent }
}

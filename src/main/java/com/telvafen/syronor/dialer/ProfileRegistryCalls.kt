package com.telvafen.syronor.dialer

import app.shared.observeRegistrationStatus
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable

/** The profile registry's streams as the keypad view model calls them (ProfileRegistryKt). */
object ProfileRegistryCalls {
    @JvmStatic
    fun observeRegistrationStatus(registry: ProfileRegistry): Observable<*> = registry.observeRegistrationStatus()
}

package app.player

import app.desktop.Profile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Brings a profile in step with what is kept for it (ContentInfoCompatHolder kind 27): [load]
 * reads what is stored under the profile's key, then [sync] applies it to the profile
 * (through app.ui.ProfileMapper kind 3).
 */
interface ProfileSync {
    fun load(key: String): Single<Any>

    fun sync(profile: Profile, loaded: Any): Completable
}

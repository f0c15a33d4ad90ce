package core

import app.desktop.Profile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Callbacks of a [ProfileConnector] for [profile], picked by [kind]: 0 takes what was loaded for
 * the profile (an Optional, empty for profiles too old to load) and stores it as the connector's
 * loaded profile.
 */
class ProfileCallback(@JvmField val connector: ProfileConnector, @JvmField val kind: Int, @JvmField val profile: Profile) :
    Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource = when (kind) {
        0 -> Completable.fromAction {
            val data = value as? Optional<*> ?: Optional.ofNullable(value)
            connector.log.i(ProfileConnector.TAG, "profile loaded, data present=${data.isPresent}")
            connector.loaded.onNext(Optional.of(Pair(profile, data)))
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

package app.ui

import app.desktop.Profile
import app.player.ProfileSync
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The steps a profile sync continues with once its stored value is loaded, picked by kind:
 * 3 applies the loaded value to [profile] through [sync].
 */
class ProfileMapper(
    private val sync: ProfileSync,
    private val kind: Int,
    private val profile: Profile,
) : Function<Any, CompletableSource> {

    override fun apply(value: Any): CompletableSource = when (kind) {
        3 -> sync.sync(profile, value)
        else -> throw IllegalStateException("Unknown profile sync step $kind")
    }
}

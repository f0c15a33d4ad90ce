package app.desktop

import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs on each change of [profile] (kind 0): the label that the dialer shows (cachedLabel) is
 * read again from the profile's name.
 */
class ProfileChangeHandler(val profile: Profile, val kind: Int) : Consumer<Any> {

    override fun accept(changed: Any) {
        when (kind) {
            0 -> profile.cachedLabel = profile.profileName
            else -> throw IllegalStateException("Unknown profile change kind $kind")
        }
    }
}

package app.streams

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Predicate

/**
 * The checks of a profile's change stream (see Profile.activeStream), picked by kind: 4 lets
 * through only the changes of [profile] itself, 5 only while the profile is not suspended.
 */
class ProfileStreamFunction(val profile: Profile, val kind: Int) : Predicate<Any> {

    override fun test(changed: Any): Boolean = when (kind) {
        4 -> changed === profile
        5 -> !profile.suspended
        else -> throw IllegalStateException("Unknown profile stream check $kind")
    }
}

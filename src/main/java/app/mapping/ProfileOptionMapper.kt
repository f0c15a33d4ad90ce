package app.mapping

import app.desktop.Profile

/**
 * A mapping applied to the profile held in a java.util.Optional, picked by kind. Kind 7 gives the
 * profile's display name.
 */
class ProfileOptionMapper(val kind: Int) : java.util.function.Function<Profile, Any> {

    override fun apply(profile: Profile): Any = when (kind) {
        7 -> profile.profileName
        else -> throw IllegalStateException("Unknown profile mapper kind $kind")
    }
}

package playback

import app.desktop.Profile
import com.telvafen.syronor.ProfileRegistry
import java.util.Optional

/**
 * Makes the cached media sources; a cache key is kept apart per profile, so [profiles] gives the
 * active one.
 */
class CachedSourceProvider(registry: ProfileRegistry) {
    @JvmField
    val profiles = Profiles(registry)

    /** The profiles as the cache key reads them. */
    class Profiles(registry: ProfileRegistry) {
        @JvmField
        val activeProfile = ActiveProfile(registry)
    }

    /** The active profile, read when a key is built. */
    class ActiveProfile(private val registry: ProfileRegistry) {
        /** The active profile at this moment, empty when none is active. */
        fun latest(): Optional<Profile> = Optional.ofNullable(registry.activeProfile)
    }
}

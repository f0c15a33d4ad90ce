/*
 * Turns a profile list into the active-profile stream, chosen by mode. The default mode makes one
 * change stream per profile and combines their latest values through mode 1, which keeps the
 * active ones. It then reduces them through mode 0 to an Optional, and an empty list yields a
 * single empty Optional.
 */
package app.desktop

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ProfileStreamMapper(val registry: ProfileRegistry, val mode: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any = when(mode) {
        // Several active profiles break the one-active rule, so all of them are deactivated and an
        // assertion fails, yet the first is still emitted.
        0 -> (o as List<Profile>).let { activeProfiles ->
            if(activeProfiles.size > 1) {
                for (profile in activeProfiles) profile.setActive(false)
                registry.asserts.fail(ProfileRegistry.TAG, "activeProfileStream - too many active profiles")
            }
            Optional.ofNullable(activeProfiles.firstOrNull())
        }
        1 -> {
            val changedProfiles = (o as Array<Any?>).asSequence().mapNotNull(ProfileAccessor.AS_PROFILE)
            if (registry.log.level <= LogLevel.Verbose) {
                val message = "changedProfiles " + changedProfiles.map(ProfileAccessor.DESCRIBE_ACTIVE).joinToString()
                registry.log.output.write(LogLevel.Verbose, ProfileRegistry.TAG, message)
            }
            changedProfiles.filter { ProfileAccessor.IS_ACTIVE(it) as Boolean }.toList()
        }
        else -> (o as List<Profile>).map { profile ->
                val changes = profile.activeStream
                // Seeding each stream with the profile itself lets combineLatest emit before any
                // change arrives.
                Observable.concat(Observable.just(profile), changes).distinctUntilChanged(ProfileMappers.PROFILE_ENABLED)
            }
            .let { if(it.isEmpty()) Observable.just(emptyList<Profile>()) else Observable.combineLatest(it, ProfileStreamMapper(registry, 1)) }
            .map(ProfileStreamMapper(registry, 0))
    }
}

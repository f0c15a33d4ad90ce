/*
 * On call(), mode 0 looks the key up in the registry's profiles and wraps the result in an
 * Optional that is empty when the key is absent. Any other mode makes a new profile named
 * "profile." plus the key.
 */
package app.desktop

import com.telvafen.syronor.ProfileRegistry
import java.util.Optional
import java.util.concurrent.Callable

class ProfileLookup(val registry: ProfileRegistry, val key: String?, val mode: Int) : Callable<Any> {
    override fun call(): Any = when(mode) {
        0 -> {
            val profile = registry.profiles[key]
            if (registry.log.level <= LogLevel.Debug) {
                registry.log.output.write(LogLevel.Debug, ProfileRegistry.TAG, "get profile by key ${key}: $profile")
            }
            Optional.ofNullable(profile)
        }
        else -> registry.profileFactory.create("profile.$key", registry.profileChangeSubject)
    }
}

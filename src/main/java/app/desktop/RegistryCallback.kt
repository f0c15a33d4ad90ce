package app.desktop

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.functions.Consumer

/**
 * A callback of the profile registry, picked by [kind]:
 * 1 (ProfileTask's clearing of a profile's data) logs whether the data directory is gone.
 */
class RegistryCallback(private val registry: ProfileRegistry, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> if (registry.log.level <= LogLevel.Info) {
                registry.log.output.write(LogLevel.Info, ProfileRegistry.TAG, "profile data deleted = $value")
            }
            else -> throw IllegalStateException("Unknown registry callback $kind")
        }
    }
}

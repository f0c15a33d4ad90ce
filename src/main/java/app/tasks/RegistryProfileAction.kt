package app.tasks

import app.desktop.Profile
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.functions.Action

/**
 * A step on the profile registry for one profile, picked by [kind]:
 * 17 (the end of a profile's deletion, ProfileTask mode 0) takes the profile out of the registry,
 * once its data and its preferences are gone.
 */
class RegistryProfileAction(private val registry: ProfileRegistry, private val kind: Int, private val profile: Profile) : Action {

    override fun run() {
        when (kind) {
            17 -> registry.remove(profile)
            else -> throw IllegalStateException("Unknown registry profile action $kind")
        }
    }
}

package provisioning

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Consumer

/**
 * Writes a value the launcher worked out back into the profile's settings, picked by kind:
 * 1 the queue-management visibility (a Boolean), kept so the next start shows it at once.
 */
class ProfileConsumer(private val profile: Profile, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            1 -> profile.prefs.edit().putBoolean("profile.last_queue_management_visibility", value as Boolean).apply()
            else -> throw IllegalStateException("Unknown profile value $kind")
        }
    }
}

package app.notifications

import java.util.Optional
import java.util.concurrent.Callable

/**
 * Background read for the notification data provider; [kind] 0 takes the active profile, read
 * before the first chat notification of a group is built.
 */
class ProviderSource(private val kind: Int, private val provider: NotificationDataProviderImpl) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> Optional.ofNullable(provider.profileRegistry.activeProfile)
        else -> throw IllegalStateException("Unknown provider source $kind")
    }
}

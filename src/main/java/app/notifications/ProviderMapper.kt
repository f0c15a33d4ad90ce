package app.notifications

import app.desktop.Profile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns a value read by [ProviderSource] into the provider's preparation step; [kind] 0 keeps the
 * active profile that the chat notifications are posted for.
 */
class ProviderMapper(private val provider: NotificationDataProviderImpl, private val kind: Int) :
    Function<Any, CompletableSource> {

    override fun apply(value: Any): CompletableSource = when (kind) {
        0 -> Completable.fromAction {
            @Suppress("UNCHECKED_CAST")
            provider.notifiedProfile = (value as Optional<Profile>).orElse(null)
        }
        else -> throw IllegalStateException("Unknown provider mapper $kind")
    }
}

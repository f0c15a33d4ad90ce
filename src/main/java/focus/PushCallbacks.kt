package focus

import app.desktop.LogLevel
import app.push.PushService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Push callbacks of a [PushService], picked by [kind]: 17 hands the new PUSH [token] to the
 * service's token refresh when there is at least one subscription (the value, a list of them);
 * with none it only logs.
 */
class PushCallbacks(@JvmField val handler: PushService, @JvmField val kind: Int, @JvmField val token: String) :
    Function<Any, CompletableSource> {
    override fun apply(subscriptions: Any): CompletableSource = when (kind) {
        17 -> Completable.fromAction {
            if ((subscriptions as List<*>).isEmpty()) {
                handler.log.write(LogLevel.Debug, PushService.TAG, "token refresh - no subscriptions")
            } else {
                handler.onRefreshToken(token)
            }
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

package app.events

import dorvatro.AccountStatusPresenter
import io.reactivex.rxjava3.functions.Function

/**
 * Turns an event into the work it starts; [kind] selects which. Kind 9: a pending intent event
 * on the account status screen looks the contacts sync account up again (a Single of an Optional
 * account, see SyncAccountManager.scheduleTask).
 */
class EventHandler(val kind: Int, val target: Any?) : Function<Any, Any> {
    override fun apply(event: Any): Any = when (kind) {
        else -> (target as AccountStatusPresenter).lookupAccount()
    }
}

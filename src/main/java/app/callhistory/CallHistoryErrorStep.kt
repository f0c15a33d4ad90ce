package app.callhistory

import app.desktop.Profile
import com.telvafen.syronor.callhistory.CallHistoryManager
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 19: a failed list load as the list's error state, keeping the profile, type and search
 * text that were asked for (so a retry repeats the same request).
 */
class CallHistoryErrorStep(
    val owner: CallHistoryManager,
    val profile: Profile,
    val type: CallHistoryType2,
    val query: String,
    val kind: Int
) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any = when (kind) {
        19 -> CallHistoryManager.toErrorState(owner, profile.subtitle, type, query, error)
        else -> throw IllegalStateException("CallHistoryErrorStep kind $kind")
    }
}

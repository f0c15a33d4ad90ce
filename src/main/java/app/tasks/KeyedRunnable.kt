package app.tasks

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.functions.Action

/**
 * A settings task on one key, picked by [kind]. Kind 6 removes the key from a [SharedPrefsStore]
 * (a setting that the app no longer uses), which reports the change to its listeners.
 */
class KeyedRunnable(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val key: String,
) : Action, Runnable {

    override fun run() {
        when (kind) {
            6 -> (owner as SharedPrefsStore).putValue(key, null) { _, _ -> Unit }
            else -> throw IllegalStateException("unknown KeyedRunnable kind $kind")
        }
    }
}

package app.functions

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.functions.Function

/**
 * A mapping step chosen by [kind], holding an owner, a key and a fallback flag.
 * Kind 6: a changed settings key becomes the stored boolean of [key], or [flag] when it is gone.
 * Kind 9: a provisioned profile (the profile with whether it was newly loaded) goes on as it is.
 */
class FlagFunction(
    @JvmField val owner: Any?,
    @JvmField val key: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        6 -> (owner as SharedPrefsStore).getBoolean(key as String) ?: flag
        9 -> t as Pair<*, *>
        else -> throw IllegalStateException("unknown function kind $kind")
    }
}

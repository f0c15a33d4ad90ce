package app.settings

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Maps a changed settings key to that setting's stored value; kind 0: the boolean, empty when none is stored. */
class SettingsMapper(private val settings: SharedPrefsStore, private val kind: Int) : Function<Any, Any> {
    override fun apply(key: Any): Any = when (kind) {
        0 -> Optional.ofNullable(settings.getBooleanOrNull(key as String))
        else -> throw IllegalArgumentException("unknown settings mapping $kind")
    }
}

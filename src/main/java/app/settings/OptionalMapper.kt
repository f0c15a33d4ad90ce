package app.settings

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Maps optional settings values for the settings streams; kind 0 turns an optional ringtone uri
 * into the string the ringtone picker takes, an absent uri giving "" (silence preselected).
 */
class OptionalMapper(val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        0 -> (value as Optional<*>).map { it.toString() }.orElse("")
        else -> throw IllegalStateException("Unknown optional mapping $kind")
    }

    companion object {
        @JvmField
        val URI_TO_STRING = OptionalMapper(0)
    }
}

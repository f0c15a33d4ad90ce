package mappers

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * Filters over an optional setting, picked by kind: 5 passes when [force] is set or the setting
 * was never written (TelecomProvider then writes its default value).
 */
class FlagMapper(val force: Boolean, val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        5 -> force || !(value as Optional<*>).isPresent
        else -> throw IllegalStateException("Unknown flag mapper kind $kind")
    }
}

package voicemail

import app.voicemail.VoicemailListItem
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional

/**
 * Folds one contact lookup (a Pair(ContactKey, result)) into the voicemail list: each item of that
 * caller takes the name found (a String); a lookup that found nothing else leaves the list as it is.
 */
class VoicemailMerger private constructor() : BiFunction<Any, Any, Any> {
    override fun apply(current: Any, lookup: Any): Any {
        val (key, result) = lookup as Pair<*, *>
        val found = if (result is Optional<*>) result.orElse(null) else result
        val name = found as? String
        if (name.isNullOrEmpty()) return current
        return (current as List<*>).map { item ->
            if (item is VoicemailListItem && ContactKey(item.callerId, item.callerName) == key) item.copy(callerName = name) else item
        }
    }

    companion object {
        @JvmField
        val INSTANCE = VoicemailMerger()
    }
}

package app.dialog

import app.presence.GroupMemberLoader
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Runs the [selector] over the loader's present value and keeps the answer as the loader's value;
 * an empty value gives an empty list.
 */
class GroupMemberSelector(val selector: (Any?) -> Any?, val loader: GroupMemberLoader) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val present = (value as Optional<*>).orElse(null) ?: return emptyList<Any?>()
        val selected = selector(present) ?: emptyList<Any?>()
        loader.value = selected
        return selected
    }
}

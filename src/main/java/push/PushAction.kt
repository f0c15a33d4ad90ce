package push

import app.push.PushService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Push steps over the current subscriptions of a [PushService], picked by [kind]: 1 gives the
 * subscribed profiles as a list (the value is the selected profile, an Optional of it, or a
 * collection of them; empty when none is selected).
 */
class PushAction(@JvmField val handler: PushService, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(current: Any): Any = when (kind) {
        1 -> Single.just(
            when (current) {
                is Iterable<*> -> current.filterNotNull()
                is Optional<*> -> listOfNotNull(current.orElse(null))
                else -> listOf(current)
            }
        )
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

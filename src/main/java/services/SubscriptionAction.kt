package services

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of a [PushSubscriptionManager], picked by [kind]: 2 takes the instances and the token
 * together (a Pair(instance ids, token)) and subscribes them.
 */
class SubscriptionAction(@JvmField val manager: PushSubscriptionManager, @JvmField val kind: Int) :
    Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource = when (kind) {
        2 -> {
            val (instances, token) = value as Pair<*, *>
            manager.subscribe((instances as List<*>).map { it.toString() }, token as String)
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}

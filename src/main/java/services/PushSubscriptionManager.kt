package services

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import push.PushState

/**
 * Keeps the server's PUSH subscriptions in line with the instances that want them ([state]) and
 * the current PUSH token ([tokens]): [subscribe] sends one subscription per instance through
 * [subscriber] and records them in the state.
 */
class PushSubscriptionManager(
    @JvmField val state: PushState,
    @JvmField val tokens: Observable<String>,
    @JvmField val subscriber: Subscriber
) {
    /** Subscribes one instance with a token on the server. */
    fun interface Subscriber {
        fun subscribe(instanceId: String, token: String): Completable
    }

    fun subscribe(instanceIds: List<String>, token: String): Completable =
        Completable.merge(instanceIds.map { subscriber.subscribe(it, token) })
            .andThen(Completable.fromAction { state.markSubscribed(instanceIds, token) })
}

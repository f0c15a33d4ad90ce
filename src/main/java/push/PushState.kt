package push

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The PUSH subscription state: [instances] is the stream of the instance ids (profile guids) that
 * want PUSH messages, and [subscribed] maps each subscribed instance id to the token it was
 * subscribed with.
 */
class PushState(@JvmField val instances: Observable<List<String>>) {

    private val tokens = BehaviorSubject.createDefault<Map<String, String>>(emptyMap())

    val subscribed: Observable<Map<String, String>> get() = tokens

    @Synchronized
    fun markSubscribed(instanceIds: List<String>, token: String) {
        tokens.onNext(instanceIds.associateWith { token })
    }
}

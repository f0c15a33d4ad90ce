package callbacks

import chatmodel.Chat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Kind 13 (ActionLambda case 18): the stream of one chat of the list, built when subscribed: the
 * chat as it is now, then each newer state of it from [updates] (lists of this chat's states).
 * [interactor] is the chat list's interactor the stream belongs to.
 */
class ChatLambda(
    private val chat: Chat,
    private val interactor: Any?,
    private val updates: Observable<*>,
    private val kind: Int,
) : Supplier<ObservableSource<Any>> {
    override fun get(): ObservableSource<Any> =
        Observable.just<Any>(chat).concatWith(updates.flatMapIterable { (it as? List<*>)?.filterNotNull() ?: listOf(it) })
}

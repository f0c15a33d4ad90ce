package app.chat2

import app.chat.cache.CacheKey
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The message list's page steps of [presenter], by [kind]. 3: a chat asked for gives its cached
 * page if the messages cache holds one (keyed by profile and chat), else the chat itself.
 * 2: a (chat, page) pair follows the list's viewport sizes as (chat, page, size) triples.
 */
class PresenterFunction(private val presenter: ChatMessagesPresenter, private val kind: Int) : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> = when (kind) {
        2 -> {
            val (chat, page) = value as Pair<*, *>
            presenter.laidOutViewportSizes.map<Any> { size -> Triple(chat, page, size) }
        }
        3 -> {
            val chat = value as ChatInfo
            val cached = presenter.chatMessagesCache.getCache().find(CacheKey(chat.profileGuid, chat.id))
            Observable.just<Any>(cached ?: chat)
        }
        else -> throw IllegalStateException("Unknown page step $kind")
    }
}

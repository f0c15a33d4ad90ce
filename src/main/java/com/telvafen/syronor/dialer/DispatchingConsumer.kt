package com.telvafen.syronor.dialer

import app.chat.cache.CacheKey
import app.chat.cache.CachedChat
import app.chat.cache.ChatMessagesCache
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumers of several streams in one class; [kind] picks which one runs against [target].
 * 27: a chat closed with its messages, as (profile guid, CachedChat), is kept in the
 * ChatMessagesCache under its profile and chat id.
 */
class DispatchingConsumer(private val kind: Int, private val target: Any) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            27 -> {
                val (profileGuid, cached) = value as Pair<*, *>
                val chat = cached as CachedChat
                (target as ChatMessagesCache).getCache().put(CacheKey(profileGuid as String, chat.chat.id), chat)
            }
            else -> throw IllegalStateException("Unknown consumer kind $kind")
        }
    }
}

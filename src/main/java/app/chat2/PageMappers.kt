package app.chat2

import app.chat.cache.CachedChat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/** The mappers of the message list's pages. */
object PageMappers {
    /** A cached page (or a chat with none cached) gives the chat it shows. */
    @JvmField
    val CACHED_PAGE_MAPPER = Function<Any, Any> { page ->
        Observable.just(if (page is CachedChat) page.chat else page as ChatInfo)
    }

    /** The newest page; a full page means older messages remain. */
    @JvmField
    val initialPage = Function<List<ChatMessageItem>, MessagePage> { messages ->
        MessagePage(messages, messages.size >= ChatMessageRequests.PAGE_SIZE)
    }

    /** An older page; a full page means still older messages remain. */
    @JvmField
    val nextPage = Function<List<ChatMessageItem>, MessagePage> { messages ->
        MessagePage(messages, messages.size >= ChatMessageRequests.PAGE_SIZE)
    }
}

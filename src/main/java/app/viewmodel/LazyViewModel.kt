package app.viewmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The message list's page state, by [kind]. 0: holds the chat shown ([value]) with its messages
 * cache ([cache], the first argument) and message store ([source], the second), as the
 * presenter writes the cache from them on close. 7: for the first chat, follows the latest chat
 * ([source], its chat stream) together with the latest cached page ([third]), as pairs.
 */
class LazyViewModel(
    val cache: Any?,
    val source: Any?,
    val third: Any? = null,
    private val kind: Int = 0,
) : Function<Any, Any> {
    /** The chat the list shows, once its page came. */
    @Volatile var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any): Any = when (kind) {
        7 -> Observable.combineLatest(
            Observable.wrap(source as ObservableSource<Any>).startWithItem(first),
            third as ObservableSource<Any>,
        ) { chat, page -> Pair(chat, page) }.distinctUntilChanged()
        else -> throw IllegalStateException("Unknown page step $kind")
    }
}

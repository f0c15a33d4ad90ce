/*
 * Starts loading the next chat page unless one is already loading. The shared BooleanRef is set
 * here and cleared by ChatTaskRunnable mode 0 in doFinally.
 */
package app.chatlist

import android.util.Log
import app.data.ChatListHolder
import app.desktop.AppLog as AppLogger
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Ref

internal class NextPageRequest(
    val nextPageInProgress: Ref.BooleanRef,
    val service: ChatListService,
    val searchText: String,
    val chatList: ChatListHolder,
    val isArchived: Boolean,
    val reload: Boolean
) : (Unit) -> Observable<*>? {
    override operator fun invoke(it: Unit): Observable<*>? {
        // While a page is loading, the request is logged at verbose level and null is returned
        // instead of a stream.
        if (nextPageInProgress.element) {
            val level = LogLevel.Verbose
            if (AppLogger.level <= level) {
                val logger = AppLogger.logger
                if (logger != null) {
                    if (logger.level <= level) {
                        logger.writer.write(level, ChatListService.TAG, "Next page request already queued, skipping")
                    }
                } else {
                    Log.println(Log.VERBOSE, ChatListService.TAG, "Next page request already queued, skipping")
                }
            }
            return null
        }
        // The guard is set before the page stream is even subscribed.
        nextPageInProgress.element = true
        // defer builds the SearchSupplier and its Single only on subscription. doFinally clears
        // the guard after success, error or disposal.
        return Observable.defer { (SearchSupplier(service, searchText, chatList, isArchived, reload).get() as Single<*>).toObservable() }
            .doFinally(ChatTaskRunnable(0, nextPageInProgress))
    }
}

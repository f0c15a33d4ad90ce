/*
 * Maps the chat list view model's inputs to reactive work, chosen by mode. Archive and delete
 * modes start one repository call per id, merge the calls, and pass the original input on. The
 * error mode logs the exception and returns it. The other two modes choose streams by the
 * ChatListMode ordinal and read all their streams from the shared view model.
 */
package app.chatlist

import android.util.Log
import app.chat2.ChatsService as ChatsManager
import app.desktop.AppLog as AppLogger
import app.desktop.CallPairing
import app.desktop.LogLevel
import app.errors.RequestErrorLogger
import app.mapping.ResultCombiner
import app.paging.SearchPageLoader
import app.shared.formatErrorMessage
import app.util.andThenJust
import app.util.combineWith
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import kotlin.NoWhenBranchMatchedException

// Modes: 0 archive request, 1 id set, 2 error result, 3 list result, else list mode.
class ChatListMapper(
    val viewModel: ChatListViewModel,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        when (mode) {
            0 -> {
                val request = value as ArchiveRequest
                val repository = viewModel.repository
                val ids = request.ids
                val level = LogLevel.Info
                val archive = request.archive
                // The global level is checked first. When no logger is installed, the line goes to
                // Android's Log instead.
                if (AppLogger.level <= level) {
                    val logger = AppLogger.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.writer.write(level, ChatListPresenter.TAG, "${if (archive) "unarchive" else "archive"} $ids")
                        }
                    } else {
                        Log.println(Log.INFO, ChatListPresenter.TAG, "${if (archive) "unarchive" else "archive"} $ids")
                    }
                }
                // One setArchived completable is built per id. Merge runs them together and
                // completes only after all of them do; an empty id set completes at once.
                val completables = ids.map { (repository.chats as ChatsManager).setArchived(it, archive) }
                // doOnError only observes a failure; the error still ends the returned stream.
                return Completable.merge(completables).doOnError(ArchiveUnarchive(archive)).andThenJust(request)
            }
            1 -> {
                val ids = value as Set<Int>
                val repository = viewModel.repository
                val completables = ids.map { (repository.chats as ChatsManager).deleteChat(it) }
                // Deletion follows the same pattern: one deleteChat per id, all merged, and the id
                // set is passed on once all complete.
                return Completable.merge(completables).doOnError(RequestErrorLogger(6)).andThenJust(ids)
            }
            2 -> {
                // Only the pair's first value is read, and it must be an ErrorState.
                val error = (value as Pair<*, *>).first as ErrorState
                val logger = viewModel.log
                val tag = viewModel.tag()
                val level = LogLevel.Error
                val exception = error.exception
                // The exception is returned whether or not it was logged.
                if (logger.level <= level) {
                    logger.writer.write(level, tag, formatErrorMessage(exception, "errorsStream", false))
                }
                return exception
            }
            3 -> {
                val pair = value as Pair<*, *>
                val result = pair.first
                val chatListMode = pair.second as ChatListMode
                val listData = result as ListData
                // Ordinal 0 emits the list data once. Ordinal 1 re-emits it combined with each
                // repository update. Any other ordinal throws.
                return when (chatListMode.ordinal) {
                    0 -> Observable.just(listData)
                    1 -> viewModel.repository.updates.map(ResultCombiner(6, listData))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val chatListMode = value as ChatListMode
                // Ordinal 0 pages the plain list. A new list request, or any change to archived,
                // search or reload, switches to a fresh page stream, and switchMap drops the
                // earlier one.
                val conversations: Observable<*> = when (chatListMode.ordinal) {
                    0 -> {
                        val repository = viewModel.repository
                        repository.listRequests
                            .combineWith(viewModel.isArchivedStream, viewModel.searchInputStream, viewModel.reloadStream)
                            .switchMap(CallPairing(repository, 8, viewModel.loadMoreStream))
                    }
                    // Ordinal 1 pages search results through a SearchPageLoader, which reads the
                    // same search, reload and load-more streams.
                    1 -> {
                        val repository = viewModel.repository
                        val loader = SearchPageLoader(
                            viewModel.searchInputStream,
                            viewModel.reloadStream,
                            repository,
                            viewModel.loadMoreStream,
                            20
                        )
                        // switchMap drops the earlier search paging whenever a new search request
                        // arrives.
                        repository.searchRequests.switchMap(loader)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Mode 3 later reads these emissions as pairs whose second value is the
                // ChatListMode.
                return conversations.map(ResultCombiner(7, chatListMode))
            }
        }
    }

}

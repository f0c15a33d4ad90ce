/*
 * Bridges stream callbacks and UI events to logging and view model state. LoggingConsumer's kind 0
 * logs a fixed verbose line on subscription and ignores its argument. Any other kind logs its
 * argument as a Throwable at error level. ChatListCallback routes one UI input by tag into the
 * current view model's archived state, search text or reload subject.
 */
package app.chatlist

import android.util.Log

import app.desktop.AppLog
import app.desktop.LogLevel


import io.reactivex.rxjava3.functions.Consumer

class LoggingConsumer(private val kind: Int) : Consumer<Any> {
    companion object {
        val SUBSCRIBE_LOGGER = LoggingConsumer(0)
        val ERROR_LOGGER = LoggingConsumer(1)
    }

    // Writes through the installed app logger, or straight to logcat when there is none
    override fun accept(e: Any) {
        when (kind) {
            0 -> {
                val level = LogLevel.Verbose
                // Two level gates apply: the global AppLog level first, then the installed
                // logger's own level. The logcat fallback checks only the global level.
                if (AppLog.level <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.sink.write(level, ChatListPresenter.TAG, "Subscribing to the extensions data set")
                        }
                    } else {
                        Log.println(Log.VERBOSE, ChatListPresenter.TAG, "Subscribing to the extensions data set")
                    }
                }
            }
            else -> {
                // A non-Throwable argument fails this cast with a ClassCastException.
                val error = e as Throwable
                val level = LogLevel.Error
                if (AppLog.level <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            val text = ChatListLogText.formatMessage(error, "keepListUpdated stream failed", true)
                            logger.sink.write(level, ChatListService.TAG, text)
                        }
                    } else {
                        Log.println(
                            Log.ERROR,
                            ChatListService.TAG,
                            ChatListLogText.formatMessage(error, "keepListUpdated stream failed", true)
                        )
                    }
                }
            }
        }
    }
}

class ChatListCallback(
    private val binder: ChatListBinder,
    private val tag: Int,
) : ((Any?) -> Unit) {

    override fun invoke(input: Any?) {
        when (tag) {
            0 -> {
                val checked = input as Boolean
                // The view is read on every call, so input reaches whichever view model the binder
                // holds at that moment.
                val view = binder.view
                val viewModel = view.viewModel()
                val property = viewModel.archivedState
                property.onNext(checked)
            }
            1 -> {
                // toString turns a null input into the text "null" rather than failing.
                val value = input.toString()
                val view = binder.view
                val viewModel = view.viewModel()
                viewModel.searchTextState.onNext(value)
            }
            else -> {
                // The input is ignored, so any other tag just triggers a reload.
                val view = binder.view
                val viewModel = view.viewModel()
                val property = viewModel.reloadSubject
                property.onNext(Unit)
            }
        }
    }
}

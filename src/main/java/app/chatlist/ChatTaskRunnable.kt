/*
 * Runs one deferred cleanup or signal action on the target, chosen by mode. Each mode casts the
 * target to a different type, so a mismatched target throws ClassCastException.
 */
package app.chatlist

import android.graphics.Bitmap
import android.widget.AutoCompleteTextView
import app.calls.CallContactController
import app.chat.cache.ChatMessagesCache
import app.chat.upload.PrefixFileFilter
import app.contacts2.CurrentCallContactPresenter
import app.desktop.LogLevel
import app.desktop2.DesktopPresenter
import app.media2.ChatMediaViewModel
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref
import recorder.RecordAction
import recorder.RecordControllerImpl

// Small deferred actions; [mode] selects what is done with [target].
internal class ChatTaskRunnable(
    val mode: Int,
    val target: Any
) : Action {
    override fun run() {
        when (mode) {
            // Mode 0 clears the next-page guard, so NextPageRequest can start another page.
            0 -> (target as Ref.BooleanRef).element = false
            1 -> (target as AutoCompleteTextView).onItemClickListener = null
            2 -> {
                // Mode 2 asks the media view model's recorder to delete its recording.
                val recorder = (target as ChatMediaViewModel).recordController as RecordControllerImpl
                recorder.actions.onNext(RecordAction.Delete)
            }
            3 -> {
                val worker = target as FileUploadWorker
                val dirName = "${worker.id}_"
                // Mode 3 deletes cache directory files matched by the worker's id plus an
                // underscore. listFiles may return null, and then nothing is deleted.
                worker.context.cacheDir.listFiles(PrefixFileFilter(dirName))?.forEach { it.delete() }
            }
            // Mode 4 frees the bitmap's pixels; the bitmap must not be drawn afterward.
            4 -> (target as Bitmap).recycle()
            5 -> {
                val cache = target as ChatMessagesCache
                val level = LogLevel.Debug
                val logger = cache.log
                if (logger.level <= level) {
                    logger.writer.write(level, ChatMessagesCache.TAG, "running cleanUp")
                }
                // Mode 5 trims each cache entry to its owner's current clock time, then flushes
                // it, so only the trimmed state is written.
                for (entry in cache.store().state.entries) {
                    entry.trimTo(entry.owner.clock.now())
                    entry.flush()
                }
            }
            6 -> {
                val controller = (target as CurrentCallContactPresenter).controller as CallContactController
                // Mode 6 emits a Unit on the call contact controller's events stream.
                controller.events.onNext(Unit)
            }
            else -> {
                // Any other mode only logs that provisioning from a content uri succeeded.
                val presenter = target as DesktopPresenter
                val level = LogLevel.Info
                val logger = presenter.log
                if (logger.level <= level) {
                    logger.writer.write(level, DesktopPresenter.TAG, "Successfully provisioned from a content uri")
                }
            }
        }
    }
}

package app.dispatch3

import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryListItem
import app.callhistory.CallHistoryType2
import app.desktop.Profile
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.widget.Content
import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observer
import app.callflow.MyPhoneController
import app.desktop.LogLevel
import app.dispatch4.FileInfo
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import java.io.File
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of list streams, by kind, over the values captured at construction. Kind 18 (call
 * history): the rows with their presence badges become the list's data, again whenever sending
 * SMS, chats or blocking become allowed or not; no rows show "no results" while searching, else
 * the empty view.
 */
@Suppress("UNCHECKED_CAST")
class MenuPopupWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Function<Any, ObservableSource<Any>> {

    /** The chat a chat-menu action works on; BackgroundTask kind 14 swaps in the unarchived copy. */
    @JvmField var current: Any? = null

    override fun apply(value: Any): ObservableSource<Any> = when (kind) {
        18 -> {
            val owner = first as CallHistoryManager
            val profile = second as Profile
            val type = third as CallHistoryType2
            val query = fourth as String
            val items = value as List<CallHistoryListItem>
            val viewMode = when {
                items.isNotEmpty() -> Content
                query.trim().isNotEmpty() -> NoResults
                else -> Empty
            }
            // chats and blocking as the chats service and the server's system parameters have them
            Observable.combineLatest(owner.smsEnabled, owner.chatsService.observeChats(),
                ControllerObservables.systemParameters(owner.chatsService.myPhoneController).map { it.allowBlockCalls }.distinctUntilChanged()
            ) { smsEnabled, chatEnabled, canBlockNumbers ->
                CallHistoryListData(
                    items, viewMode, chatEnabled, smsEnabled, canBlockNumbers, false, profile.subtitle, type, query
                ) as Any
            }
        }
        23 -> {
            // Kind 23 (chat file upload): the file is posted to the upload path of the link the server gave
            // with the file's progress message, under the open session; the step completes when
            // the server took the file.
            val logger = first as Logger
            val controller = second as MyPhoneController
            val message = third as GenericMessage
            val fileInfo = fourth as FileInfo
            val file = value as File
            val url = ControllerObservables.resolveUrl(controller, "/MyPhone/uploadChatFile/" + message.chatFileProgress.file.fileLink)
                ?: throw IllegalStateException("no upload url for \"${fileInfo.fileName}\"")
            val sessionId = controller.connection?.session?.sessionId ?: ""
            logger.log(LogLevel.Info, FileUploadWorker.TAG, "uploading \"${fileInfo.fileName}\"")
            CompletableStep(controller.connectionConfig.upload(file, url, sessionId))
        }
        else -> throw IllegalStateException("MenuPopupWrapper kind $kind")
    }

    /**
     * A completable step handed on where a stream step is declared: the upload chain subscribes
     * it as a completable (flatMapCompletable); as a stream it ends without values.
     */
    private class CompletableStep(private val completable: Completable) : ObservableSource<Any>, CompletableSource {
        override fun subscribe(observer: Observer<in Any>) = completable.toObservable<Any>().subscribe(observer)
        override fun subscribe(observer: CompletableObserver) = completable.subscribe(observer)
    }
}

package upload

import app.chat.upload.ChatUploadManager
import chat.PendingFile
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Uploads the picked [file] to the shown chat once its metadata is read ([kind] 8): the file is
 * scheduled for upload, copied from its provider, with no caption and no reply.
 * [forceResolutionLimit] scales a picture down to the upload limit.
 */
class UploadAction(
    val fragment: ChatFragment,
    val file: PendingFile,
    val forceResolutionLimit: Boolean,
    val kind: Int
) : Function<Any, CompletableSource> {

    override fun apply(metadata: Any): CompletableSource = Completable.fromAction {
        ChatUploadManager(fragment.requireContext(), fragment.profileRegistry, fragment.schedulers)
            .scheduleUpload(fragment.chatId, arrayOf(file.source), true, forceResolutionLimit, "", -1)
    }
}

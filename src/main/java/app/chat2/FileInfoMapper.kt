/*
 * Maps a FileInfo to a Single for the chat message's file. For an uploaded file, it takes the
 * first available source: the local file from the uploading info, then the cached file, then a
 * fetch from the download URL, and failing all of these an empty Optional. It then chains two h
 * steps that carry the presenter, the FileInfo, the URL and the MessageInfo. A file that isn't
 * uploaded maps straight to a ChatLoader.
 */
package app.chat2

import io.reactivex.rxjava3.core.Single
import app.database.invalidation.ContactSearchTask
import app.selection.UserProfile
import app.chat.upload.UploadingInfo
import java.util.Optional

class FileInfoMapper(
    private val presenter: ChatsPresenter2,
    private val chat: ChatMessage2,
    private val optional: Optional<UploadingInfo>,
    private val info: MessageInfo
) :
    y7.j_2<FileInfo, Single<*>> {
    override fun apply(p1: FileInfo): Single<*> {
        return chat.file.run {
            if (isUploaded) {
                // Inside this branch isUploaded is true, so s is always whatever the service
                // returns for fileId.
                val s = if (isUploaded) presenter.chatsService.getDownloadUrl(fileId) else ""
                val q = if (optional.isPresent) {
                    optional.get()
                } else {
                    null
                }?.localFile?.let {
                    Single.just(it)
                } ?: if (isUploaded && cachedFile.isPresent) {
                    Single.just(cachedFile)
                } else if (s.isNotEmpty()) {
                    presenter.fileCache.fetch(s, fileId)
                } else {
                    Single.just(Optional.empty<Any>())
                }
                q.h(UserProfile(presenter, p1, s)).h(ContactSearchTask(info, p1, false))
            } else {
                Single.just(ChatLoader(info, p1))
            }
        }
    }

}

package app.chat2

import app.database.invalidation.ContactSearchTask
import app.selection.UserProfile
import app.chat.upload.UploadingInfo
import java.util.Optional

/**
 * Maps a file message to a stream of what the viewer needs: the local file if uploaded, else a
 * loader.
 */
class FileInfoMapper(
    private val presenter: ChatsPresenter2,
    private val chat: ChatMessage2,
    private val optional: Optional<UploadingInfo>,
    private val info: MessageInfo
) :
    y7.j_2<FileInfo, v7.q_2<*>> {
    override fun apply(p1: FileInfo): v7.q_2<*> {
        return chat.file.run {
            if (isUploaded) {
                val s = if (isUploaded) presenter.chatsService.getDownloadUrl(fileId) else ""
                // Lookup order: the uploading local file first, then the cached file, then a
                // download when a URL exists, otherwise an empty Optional.
                val q = if (optional.isPresent) {
                    optional.get()
                } else {
                    null
                }?.localFile?.let {
                    v7.q_2.g(it)
                } ?: if (isUploaded && cachedFile.isPresent) {
                    v7.q_2.g(cachedFile)
                } else if (s.isNotEmpty()) {
                    presenter.fileCache.fetch(s, fileId)
                } else {
                    v7.q_2.g(Optional.empty<Any>())
                }
                q.h(UserProfile(presenter, p1, s)).h(ContactSearchTask(info, p1, false))
            } else {
                // Files not yet uploaded skip all fetching and emit only the loader.
                v7.q_2.g(ChatLoader(info, p1))
            }
        }
    }

}

package app.chat2

import app.shared.DownloadFiles
import java.io.File
import java.util.concurrent.Callable

/**
 * Where an uploaded chat file is kept on this device: the profile's chat files directory
 * ([profileGuid]), then the conversation and the message the server gave the
 * file, the same place a received file of that message is downloaded to. The folders are made;
 * the file itself is not.
 */
class FileLocationTask(
    private val chats: ChatsService,
    private val profileGuid: String,
    private val conversationId: Int,
    private val messageId: Int,
    private val fileName: String
) : Callable<File> {

    override fun call(): File {
        val dir = File(DownloadFiles.dirFor(chats.appContext, profileGuid), "$conversationId/$messageId")
        dir.mkdirs()
        return File(dir, fileName)
    }
}

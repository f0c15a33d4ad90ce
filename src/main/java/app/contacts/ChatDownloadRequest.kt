package app.contacts

import java.io.File

/**
 * A chat file the user asked to download: file [fileId] of chat [chatId], stored on the server
 * under [link] and saved locally as [file].
 */
data class ChatDownloadRequest(val chatId: Int, val fileId: Int, val link: String, val file: File)

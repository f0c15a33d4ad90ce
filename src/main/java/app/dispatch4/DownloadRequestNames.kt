package app.dispatch4

import chat.download.DownloadParams

/*
 * The names the chat download arm of DispatchCallable reads a DownloadParams by: the chat is the
 * conversation, the message is the file's message id, and the file is the name the server stores
 * the chat file under.
 */

internal val DownloadParams.chatId: Int
    get() = conversationId

internal val DownloadParams.messageId: Int
    get() = id

internal val DownloadParams.file: String
    get() = fileName

package app.common

import app.chat2.ChatFile2
import app.util.toChatFileModel
import com.telvafen.myphone.proto.ChatFile

/** The app's view of a chat file that a server notification describes. */
fun toChatFileInfo(file: ChatFile): ChatFile2 = file.toChatFileModel()

package app.util

import app.chat2.ChatFile2
import com.telvafen.myphone.proto.ChatFile

/** [toChatFileModel] under the name the chat list's file progress update calls it by. */
object ChatFileMapper {
    @JvmStatic
    fun toChatFile(file: ChatFile): ChatFile2 = file.toChatFileModel()
}

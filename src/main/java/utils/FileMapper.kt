package utils

import app.chat2.ChatFile2
import app.util.toChatFileModel
import com.telvafen.myphone.proto.ChatFile

/** Turns the server's description of a chat file into the app's ChatFile2. */
object FileMapper {
    @JvmStatic
    fun fromProto(file: ChatFile): ChatFile2 = file.toChatFileModel()
}

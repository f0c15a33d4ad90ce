package app.chat.cache

import app.chat2.ChatInfo
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a chat's picture into the image the chat rows show: the picture with the initials of the
 * chat's name; the flag and the kind are kept as the provider gives them.
 */
class ChatAvatarMapper(
    private val provider: ChatAvatarProvider,
    private val chat: ChatInfo,
    private val showStatus: Boolean,
    private val kind: Int,
) : Function<DrawableEntityLite, UserImageData> {

    override fun apply(picture: DrawableEntityLite): UserImageData =
        UserImageData(picture, initials(chat.displayName.value))

    /** The first letters of the first two words of [name], upper-cased. */
    private fun initials(name: String): String =
        name.split(' ', ',').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase()
}

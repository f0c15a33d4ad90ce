package app.chatlist

import app.selection.UserProfile
import com.telvafen.widget.UserImage

/** Shows a chat row's picture ([UserImage.setData]), under the name the chat list binds it by. */
internal fun UserImage.setImageData(data: UserProfile, isCircularDisplayMode: Boolean) = setData(data, isCircularDisplayMode)

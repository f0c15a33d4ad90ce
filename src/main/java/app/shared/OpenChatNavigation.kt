package app.shared

import androidx.navigation.NavController
import com.telvafen.widget.UserImageData

/** Opens the conversation [conversationId] named [name]; the call form of the chat set-up screens. */
fun NavController.openChat(name: String, conversationId: Int, image: UserImageData) =
    ChatNavigation.openChat(this, conversationId, name, image)

package app.shared

import androidx.navigation.NavController
import com.telvafen.widget.UserImageData

/** Opens the conversation [conversationId] from a list screen (contacts, chat selector). */
object ChatNavigation {

    @JvmStatic
    fun openChat(navController: NavController, conversationId: Int, name: String, image: UserImageData) {
        navController.configureImageDialog(conversationId, name, image)
    }
}

package app.shared

import androidx.navigation.NavController
import com.telvafen.widget.UserImageData

/**
 * Opening a conversation from its picture ([configureImageDialog]), for callers that name the class.
 */
object ImageDialogs {
    @JvmStatic
    fun configureImageDialog(navController: NavController, idConversation: Int, name: String, defaultImageData: UserImageData) =
        navController.configureImageDialog(idConversation, name, defaultImageData)
}

@file:JvmName("ImageDialogCalls")

package app.shared

import androidx.navigation.NavController
import com.telvafen.widget.UserImageData

/**
 * [NavController.configureImageDialog] in the call form the SMS and presence actions use: the
 * controller first, and a missing name taken as an empty one.
 */
fun configureImageDialog(
    navController: NavController,
    idConversation: Int,
    name: String?,
    defaultImageData: UserImageData
) = navController.configureImageDialog(idConversation, name ?: "", defaultImageData)

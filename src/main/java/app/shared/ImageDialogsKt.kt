/*
 * Readies the host activity's toolbar for the full-screen image dialog by showing the remote
 * address and done views and hiding the remote profile view. It then hands ErrorDialogs.showError
 * a SwitchToChatDirection built from the conversation id, name and default image. The toolbar
 * changes come first, so they are already applied when showError is called.
 */
@file:JvmName("ImageDialogsKt")

package app.shared

import app.dispatch4.ErrorDialogs
import androidx.navigation.NavController
import app.navigation.SwitchToChatDirection
import com.telvafen.syronor.R
import com.telvafen.widget.UserImageData

fun NavController.configureImageDialog(
    idConversation: Int,
    name: String,
    defaultImageData: UserImageData
) {
    setVisible(
        R.id.toolbar_remote_address,
        true
    )
    setVisible(
        R.id.toolbar_remote_profile,
        false
    )
    setVisible(
        R.id.fullscreen_dialog_done,
        true
    )
    ErrorDialogs.showError(
        this,
        SwitchToChatDirection(
            idConversation,
            name,
            defaultImageData
        ),
        null
    )
}

/** Shows or hides one of the host activity's toolbar views, when the navigation runs in one. */
private fun NavController.setVisible(viewId: Int, visible: Boolean) {
    val view = (context as? android.app.Activity)?.findViewById<android.view.View>(viewId) ?: return
    // GONE rather than INVISIBLE, so a hidden view takes up no room in the toolbar.
    view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

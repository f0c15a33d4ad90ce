/*
 * Shows a chosen image Uri in the add-contact screen's user image view, paired with the fragment's
 * initials.
 */
package app.contacts2

import android.net.Uri
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

class UserImageUpdater(private val fragment: AddContactFragment) : Consumer<Uri> {
    override fun accept(uri: Uri) {
        with(fragment) {
            // binding!! throws NullPointerException if the view binding has been cleared when a
            // Uri arrives.
            binding!!.userImage.setData(
                UserImageData(
                    DrawableEntity.Uri(uri.toString()),
                    initials
                ),
                false
            )
        }
    }
}

/*
 * Fills the badge screen from each emitted ContactItemState by setting the labels, rebuilding the
 * adapter's row list with non-email rows first, and loading the avatar. It needs the fragment's
 * binding to be present when a value arrives.
 */
package app.contactbadge

import android.view.View
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

class BadgeDataBinder(
    val fragment: ContactBadgeFragment
) : Consumer<ContactItemState> {
    override fun accept(badgeData: ContactItemState) {
        // binding!! throws if the state arrives after the fragment's view binding is cleared.
        fragment.binding!!.content.visibility = View.VISIBLE
        fragment.nameLabel.text = badgeData.displayName
        fragment.companyLabel.apply {
            text = badgeData.subtitle
            // The text is set first, so an empty subtitle hides the label.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        fragment.typeLabel.apply {
            setText(badgeData.titleResId)
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        val adapter = fragment.adapter
        val actionsList = badgeData.items
        val otherItems = actionsList.filter { it.type != ContactRowType.EMAIL }
        val emailItems = actionsList.filter { it.type == ContactRowType.EMAIL }
        // With 2 phone rows and 1 email, the list becomes [p1, p2, null, e1]; with no emails it
        // stays [p1, p2].
        val badgeListItems = if (otherItems.isNotEmpty() && emailItems.isNotEmpty()) {
            // A null entry separates the email rows from the other rows
            otherItems.plus<ContactBadgeItem?>(null) + emailItems
        } else {
            otherItems + emailItems
        }
        adapter.items = badgeListItems
        // The whole list is rebound because its length and order can change between states.
        adapter.notifyDataSetChanged()
        val img = fragment.binding!!.userImage
        val imageData = UserImageData(
            DrawableEntity.Uri(badgeData.pictureUrl),
            badgeData.initials
        )
        // The avatar is built from the picture URI and the initials.
        img.setData(imageData, false)
    }
}

/*
 * Wraps one item with the presence drawable emitted for it. The loader maps each item's presence
 * stream through this class, so every emission yields a fresh list row.
 */
package app.callhistory

import io.reactivex.rxjava3.functions.Function
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.widget.UserImageData

class PresenceIconMapper(
    val item: CallHistoryPresentationItem
) : Function<Any, Any> {

    /**
     * Any emitted value that is not a DrawableEntityLite fails the cast.
     */
    override fun apply(value: Any): Any {
        val icon = UserImageData(
            DrawableEntity.Uri(item.pictureUrl),
            item.initials,
            value as DrawableEntityLite
        )
        return CallHistoryListItem(item, icon)
    }

}

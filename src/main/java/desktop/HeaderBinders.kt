package desktop

import android.view.MenuItem
import android.view.View
import app.desktop.ForwardingMenuItems
import app.desktop.NavigationHeaderViews
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

/**
 * Binds a state to the toolbar menu or to the drawer header; each stream gives (views, value)
 * pairs, and the kind says which view shows the value.
 */
class HeaderBinders private constructor(private val kind: Int) : Consumer<Pair<*, *>> {

    override fun accept(pair: Pair<*, *>) {
        val value = pair.second
        when (kind) {
            MENU -> {
                // The forwarding profile items show only while they can be used.
                val menu = pair.first as ForwardingMenuItems
                menu.firstItem.isVisible = value as Boolean
                menu.firstActionItem.isVisible = value
            }
            BADGE -> (pair.first as MenuItem).isVisible = value as Boolean
            else -> {
                val views = pair.first as NavigationHeaderViews
                when (kind) {
                    NAME -> views.nameView.text = value as CharSequence
                    EXTENSION -> views.emailView.text = value as CharSequence
                    PRESENCE -> views.statusView.text = value as CharSequence
                    QUEUE -> {
                        // An empty text hides the line rather than leaving a gap.
                        val text = value as CharSequence
                        views.extraView.text = text
                        views.extraView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                    }
                    // The picture goes on the header's avatar, as UiStateConsumer kind 7 sets it.
                    LICENSE -> views.userImage.setData(value as UserImageData, false)
                    USER -> views.profileItem.isVisible = value as Boolean
                    STATUS -> views.statusView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
                    // The header picture is dimmed while quality monitoring records the calls.
                    else -> views.avatarView.alpha = if (value as Boolean) 0.5f else 1f
                }
            }
        }
    }

    companion object {
        private const val MENU = 0
        private const val BADGE = 1
        private const val NAME = 2
        private const val EXTENSION = 3
        private const val PRESENCE = 4
        private const val QUEUE = 5
        private const val LICENSE = 6
        private const val USER = 7
        private const val STATUS = 8
        private const val WARNING = 9

        /** (menu, whether the forwarding profile items show). */
        @JvmField val MENU_STATE = HeaderBinders(MENU)

        /** (the menu item with the badge, whether it shows). */
        @JvmField val MENU_BADGE = HeaderBinders(BADGE)

        /** (header, the user's name). */
        @JvmField val HEADER_NAME = HeaderBinders(NAME)

        /** (header, the extension number). */
        @JvmField val HEADER_EXTENSION = HeaderBinders(EXTENSION)

        /** (header, the presence status text). */
        @JvmField val HEADER_PRESENCE = HeaderBinders(PRESENCE)

        /** (header, the queue status text; empty hides it). */
        @JvmField val HEADER_QUEUE = HeaderBinders(QUEUE)

        /** (header, the account's picture for the avatar). */
        @JvmField val HEADER_LICENSE = HeaderBinders(LICENSE)

        /** (header, whether the profile item shows). */
        @JvmField val HEADER_USER = HeaderBinders(USER)

        /** (header, whether the status line shows). */
        @JvmField val HEADER_STATUS = HeaderBinders(STATUS)

        /** (header, whether quality monitoring is on). */
        @JvmField val HEADER_WARNING = HeaderBinders(WARNING)
    }
}

/*
 * A spinner entry for the inbox or archive filter, whose shown text is a localized title chosen
 * once from isArchived.
 */
package app.chatlist

import com.telvafen.syronor.R
import app.desktop.BaseLogFragment

class ChatFilterItem(

    fragment: BaseLogFragment,
    val isArchived: Boolean

) {

    val label =
        when {
            isArchived -> {
                fragment.getString(R.string.chat_tab_type_archive_title)
            }
            else -> {
                fragment.getString(R.string.chat_tab_type_inbox_title)
            }
        }

    override fun toString(): String = label
}

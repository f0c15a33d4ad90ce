/*
 * Holds one snapshot of the contact list for ContactList.setItems: the rows, the view mode to
 * show, whether loading is complete, and flags for chat, SMS, filter and dual action. The
 * companion presets all have empty rows and false flags. They differ only in view mode and
 * isAllLoaded.
 */
package com.telvafen.syronor.contacts

import com.telvafen.widget.Loading as LoadingMode
import com.telvafen.widget.Content as ResultsMode
import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.NotConnected as StatusMode

data class ContactListData(
    val items: List<*>,
    val viewMode: SearchLayoutView.ViewMode,
    val isAllLoaded: Boolean,
    val isChatEnabled: Boolean,
    val isSmsEnabled: Boolean,
    val isFilterIgnored: Boolean,
    val isDualAction: Boolean
) {

    companion object {

        /**
         * submitList copies DEFAULT with new items, so a plain list shows in results mode as fully
         * loaded.
         */
        val DEFAULT = ContactListData(emptyList<Any>(), ResultsMode, true, false, false, false, false)
        val CHAT_ENABLED = ContactListData(emptyList<Any>(), StatusMode, true, false, false, false, false)
        val NO_CHAT = ContactListData(emptyList<Any>(), LoadingMode, false, false, false, false, false)

        /** The empty list a new load starts from (the results view, nothing to show yet). */
        val EMPTY get() = DEFAULT
    }
}

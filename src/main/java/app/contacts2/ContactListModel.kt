package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

/**
 * The contact list's model-wide settings: the one [sortSettings] that ContactOrderComparator sorts
 * contacts by.
 */
object ContactListModel {
    @JvmField
    val sortSettings = SortSettings()

    /** The key contacts are sorted by (see [SortSettings.sortKey]). */
    @JvmStatic
    fun sortKey(contact: ImmutableContact): String = sortSettings.sortKey(contact)
}

package com.telvafen.syronor.contacts

import android.content.Context
import android.widget.ArrayAdapter
import contactlist.ContactFilter

/**
 * The adapter of the contact list's filter spinner: one row per filter, showing its title.
 * [shownFilters] is the list last shown, so the list is rebuilt only when the filters change.
 */
class ContactFilterAdapter(context: Context) : ArrayAdapter<ContactFilter>(context, android.R.layout.simple_spinner_item) {

    @JvmField
    var shownFilters: List<ContactFilter> = emptyList()

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /** The filters shown, in spinner order. */
    val entries: List<ContactFilter>
        get() = shownFilters
}

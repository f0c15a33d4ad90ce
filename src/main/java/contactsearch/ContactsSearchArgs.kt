package contactsearch

import android.os.Bundle

/**
 * The contacts search screen's navigation argument: whether the search runs on the external
 * phonebook (then its filters and the more-options entry are offered). Missing means false.
 */
data class ContactsSearchArgs(val isSearchingOnExternalPhonebook: Boolean = false) {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isSearchingOnExternalPhonebook", isSearchingOnExternalPhonebook)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsSearchArgs =
            ContactsSearchArgs(bundle.getBoolean("isSearchingOnExternalPhonebook", false))
    }
}

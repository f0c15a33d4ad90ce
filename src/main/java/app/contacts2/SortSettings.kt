package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Locale

/**
 * How the contact list orders its rows: by a sort key made of the display name upper-cased in the
 * device's current locale, so case does not split equal names apart (the key can differ between
 * locales).
 */
class SortSettings {
    val locale: Locale get() = Locale.getDefault()

    fun sortKey(contact: ImmutableContact): String = contact.displayName.uppercase(locale)
}

/*
 * Bundles the data for creating a contact: the draft, its avatar Uri and the target phonebooks.
 */
package app.contacts2

import android.net.Uri
import com.telvafen.syronor.contacts.Contact

data class CreateContactRequest(
    val contactDraft: Contact,
    val avatar: Uri,
    val phonebooks: List<Any?>,
)

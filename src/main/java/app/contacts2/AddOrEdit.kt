package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Contact action holding the contact to be added or edited.
 */
data class AddOrEdit(val contact: ImmutableContact):ContactAction()

package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Carries the contact a context menu entry acts on.
 */
data class ContextMenuAction(val contact: ImmutableContact)

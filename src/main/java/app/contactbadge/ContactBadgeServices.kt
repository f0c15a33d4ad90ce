package app.contactbadge

import android.content.Context
import app.chat2.ChatsService as ChatsApi
import app.contacts2.ContactRepository
import app.contacts2.ContactsService

class ContactBadgeServices(
    val context: Context,
    val contactsService: ContactsService,
    val chatsService: ChatsApi
) {
    /**
     * The cast requires contactsService to be a ContactRepository; any other implementation fails
     * when this class is constructed.
     */
    val lastFirstUpdates = (contactsService as ContactRepository).lastFirstUpdates

    /** The same services under the names the badge screen reads them by. */
    val chatService get() = chatsService
    val contactRepository get() = contactsService as ContactRepository
}

package app.call3

import app.chats.data.ContactMappers
import app.chats.data.RemoteContactsRequester
import com.telvafen.myphone.IMyPhoneController

/*
 * The CRM request step's names (ErrorHandlerReference case 11).
 */

/** The server connection the requester sends its requests through. */
internal val RemoteContactsRequester.api: IMyPhoneController get() = myPhoneController

/** A CRM search answer to the contacts it found. */
internal val ContactMappers.Companion.RESPONSE: ContactMappers get() = ContactMappers.messageIdentifier

package myphone

import app.session.ConnectionData
import com.telvafen.myphone.proto.Contact

/**
 * A phonebook change the server reported: the session it came on and the changed contact. Sent
 * on the controller's contact-change stream, where listeners drop their cached contacts.
 */
data class ContactUpdate(val connection: ConnectionData, val contact: Contact)

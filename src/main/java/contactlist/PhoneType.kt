package contactlist

/** The kind of a contact's number or address, under the name the list code uses for it. */
typealias PhoneType = app.contacts2.CommunicationType

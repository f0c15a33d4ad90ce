package contactlist

/** The list filter's categories are the phonebook categories of app.contacts2. */
typealias ContactCategory = app.contacts2.ContactCategory

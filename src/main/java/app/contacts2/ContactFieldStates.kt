package app.contacts2

/**
 * The five phonebook checkboxes of the add-contact form (personal, company, department, CRM,
 * Microsoft 365) under the name the form's save step reads them by; the same as CheckboxSetup.
 */
typealias ContactFieldStates = CheckboxSetup

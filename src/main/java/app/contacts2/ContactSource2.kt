package app.contacts2

/**
 * Who added a contact: the phone system itself, a CRM, Microsoft 365, Google, or the phone's own
 * address book. The ordinal order is read by the title switch in ContactItemState.
 */
enum class ContactSource2 {
    Tcx,
    Crm,
    Office365,
    Google,
    Android
}

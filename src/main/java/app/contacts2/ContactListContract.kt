package app.contacts2

/**
 * The contact list's presenter as the screens and the list loader know it: it offers the filters
 * and loads the list (ContactListPresenter2).
 */
interface ContactListContract

/**
 * What a screen's list offers besides contacts: star codes, numbers from the call history, and
 * the title and data of its action row (the keypad's list sets them; null offers none).
 */
data class ContactListOptions(
    val includeStar: Boolean,
    val useCallhistory: Boolean,
    val actionTitle: Int,
    val actionData: Any?
)

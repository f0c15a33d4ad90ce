package model

/**
 * Who a call is with, as the call info shows it: the number, the name found for it (empty when
 * none), a line about the call (its state or the caller's company) and whether the number belongs
 * to a known contact (an unknown one can be added as a contact).
 */
data class ContactRef(
    val number: String,
    val name: String = "",
    val description: String = "",
    val isKnownContact: Boolean = false,
)

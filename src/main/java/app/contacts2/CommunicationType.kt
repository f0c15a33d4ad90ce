package app.contacts2

/**
 * Kind of a contact's number or address. CommunicationInfo sorts by this order, so an
 * extension comes first, then the phone numbers, then the emails.
 */
enum class CommunicationType {
    EXTENSION,
    MAIN,
    MOBILE,
    MOBILE2,
    HOME,
    BUSINESS,
    BUSINESS2,
    HOME_FAX,
    BUSINESS_FAX,
    PAGER,
    OTHER,
    EMAIL,
    PERSONAL_EMAIL;

    /**
     * The kind's number as the add-contact request reads it (ContactSyncProcessor kind 1, written
     * for an enum of another order than the one the list filters read): 1 mobile, 2 mobile2,
     * 3 home, 6 business, 7 business2, 8 e-mail, 10 other, 11 business fax; 0 is not sent.
     */
    val requestOrdinal: Int
        get() = when (this) {
            MOBILE -> 1
            MOBILE2 -> 2
            HOME -> 3
            BUSINESS -> 6
            BUSINESS2 -> 7
            EMAIL -> 8
            OTHER -> 10
            BUSINESS_FAX -> 11
            else -> 0
        }

    val isEmail: Boolean
        get() = this == EMAIL || this == PERSONAL_EMAIL

    /** An outside phone number (not the extension, not an email). */
    fun isPhoneNumber(): Boolean = this != EXTENSION && !isEmail

    /** A number rather than an address: the extension or a phone number. */
    fun isPhone(): Boolean = !isEmail

    /** Can be dialled as part of a conference: the extension or a phone number. */
    fun isDialable(): Boolean = isPhone()

    /** The type's name as a list shows it beside a value ("business fax"). */
    fun label(): String = name.lowercase().replace('_', ' ')

    /** Counts for the contact form's rule that a contact needs a number or an e-mail address. */
    fun isMandatory(): Boolean = this != EXTENSION

    /** Can be called: the extension or a phone number. */
    val isConnectable: Boolean
        get() = !isEmail

    /** The same, under the name the contact badge's state asks. */
    fun isCallable(): Boolean = isConnectable

    /** A phone number one talks on (no fax, no pager). */
    val isRegularPhoneNumber: Boolean
        get() = isPhoneNumber() && this != HOME_FAX && this != BUSINESS_FAX && this != PAGER

    /** A mobile number (the badge flags it, it takes SMS). */
    fun isFlagged(): Boolean = this == MOBILE || this == MOBILE2

    /** A mobile number, as the contacts list picks the number it shows. */
    fun isMobile(): Boolean = isFlagged()

    /** Can be invited to a meeting from outside: a phone number or an email. */
    fun isInvitable(): Boolean = this != EXTENSION

    /** The kind as stored and matched in text form, e.g. "business_fax". */
    val key: String
        get() = name.lowercase()

    /** The kind in words, e.g. "Business fax". */
    val description: String
        get() = key.replace('_', ' ').replaceFirstChar { it.uppercaseChar() }
}

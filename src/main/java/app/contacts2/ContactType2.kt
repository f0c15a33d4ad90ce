package app.contacts2

/**
 * Where a contact comes from, as the app sees it: the server's contact types (see
 * com.telvafen.myphone.proto.ContactType, mapped in ContactUtils.getSourceType) followed by the
 * phone's own address book and temporary chat parties. The ordinal order is part of the contact
 * key (ContactKeys) and of the title switch in ContactItemState, so entries must not be reordered.
 */
enum class ContactType2 {
    LocalUser,
    CompanyPhonebook,
    PersonalPhonebook,
    BridgeExtension,
    External,
    Department,
    Android,
    Temporary;

    /** A user of this phone system (not a bridged one). */
    fun isLocal(): Boolean = this == LocalUser

    /** Has an extension on this or a bridged system, so it shows presence and can be chatted with. */
    fun isExtension(): Boolean = this == LocalUser || this == BridgeExtension

    /** Has a presence status that the contact list shows and updates. */
    fun supportsPresence(): Boolean = isExtension()

    /** Extension, bridge number and first number are known for it. */
    fun isAvailable(): Boolean = isExtension()

    /** Known to the phone system (extensions and departments), as opposed to outside contacts. */
    fun isInternal(): Boolean = isExtension() || this == Department

    /** The name contacts of this type are grouped under when a list is split by type. */
    val groupName: String
        get() = name
}

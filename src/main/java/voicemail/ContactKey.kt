package voicemail

/** What a voicemail's caller is looked up by in the contacts: the number and the name it came with. */
data class ContactKey(@JvmField val number: String, @JvmField val name: String)

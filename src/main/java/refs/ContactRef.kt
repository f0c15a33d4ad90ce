package refs

/** A reference to a contact as the dialer passes it along: [value] is the contact it holds (or null). */
class ContactRef(@JvmField val value: Any?)

package app.contacttypes

/** What tells a plain contact from the system's own numbers, as the contact repository reads it. */
object ContactFilter {
    /** The dn type bits of the system's own numbers (app.blocklist's mask). */
    const val DN_TYPE_MASK: Int = app.blocklist.DN_TYPE_MASK
}

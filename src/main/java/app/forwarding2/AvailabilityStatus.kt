package app.forwarding2

/**
 * The five forwarding profiles an extension has, each known by its kind: the profile's name in
 * lower case ("available", "away", ...). Available and CustomAvailable count as available, the
 * other three as away.
 */
enum class AvailabilityStatus(val kind: String) {
    Available("available"),
    Away("away"),
    OutOfOffice("out of office"),
    CustomAvailable("custom 1"),
    CustomAway("custom 2");

    /** The profile's name as the server lists it (the kind). */
    val profileName: String get() = kind

    /**
     * The lookups by kind, reachable both as AvailabilityStatus.findStateByName(...) and as
     * AvailabilityStatus.STATE_MAPPER.findStateIgnoreCase(...).
     */
    companion object STATE_MAPPER {
        // The kind must match exactly; null or an unknown name gives null.
        @JvmStatic
        fun findStateByName(typeName: String?): AvailabilityStatus? = ForwardStateMapper.findStateByName(typeName)

        // The name is lowercased first, so "Out of Office" finds OutOfOffice.
        @JvmStatic
        fun findStateIgnoreCase(typeName: String): AvailabilityStatus? = ForwardStateMapper.findStateIgnoreCase(typeName)
    }
}

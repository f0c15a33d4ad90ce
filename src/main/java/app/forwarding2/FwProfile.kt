package app.forwarding2

/**
 * What every forwarding profile being shown or edited has: its server id, its name and the kind
 * of profile it is. ImmutableFwProfile (available kinds) and AwayFwProfile (away kinds) carry the
 * rest.
 */
interface FwProfile {
    val id: Int
    val name: String
    val type: AvailabilityStatus
}

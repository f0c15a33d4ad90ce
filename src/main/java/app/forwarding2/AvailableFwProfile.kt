package app.forwarding2

/**
 * An available (or custom available) forwarding profile as its edit screen's change listener hands
 * it on: the edited copy made immutable again.
 */
internal typealias AvailableFwProfile = ImmutableFwProfile

package app.forwarding2

/**
 * One snapshot of a profile being edited, as the editors' change stream carries it (a FwProfile:
 * ImmutableFwProfile or AwayFwProfile); the stream is untyped, so the snapshot is too.
 */
typealias EditFwProfile = Any

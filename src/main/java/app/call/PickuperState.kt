package app.call

/**
 * Where a pickup stands. Pickuper.hasPostponedWork goes by ordinal: 1, 2 and 4 are requests
 * that wait for the core to become ready.
 */
enum class PickuperState {
    NONE,
    PICKUP_POSTPONED,
    DIVERT_POSTPONED,
    PICKED_UP,
    CANCEL_POSTPONED,
    DIVERTED,
    CANCELLED,
}

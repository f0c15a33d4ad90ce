package app.work.constraints

/**
 * The network state the constraint controllers judge work by: whether the tracker is enabled and
 * the network is connected, metered or roaming.
 */
data class ConstraintState(
    val isEnabled: Boolean,
    val isConnected: Boolean,
    val isMetered: Boolean,
    val isRoaming: Boolean
)

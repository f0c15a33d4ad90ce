package app.result

/**
 * Where a QR provisioning attempt stands: [isTerminal] once it has ended (done, so the scanner
 * closes), with the string resource of the message that tells the user.
 */
data class ProvisioningState(
    @JvmField val isTerminal: Boolean,
    @JvmField val messageRes: Int
)

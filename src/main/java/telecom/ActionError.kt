/*
 * Fixed error messages for failed call actions. Each constant is also a no-argument function that
 * returns its message, so it can be passed as a message supplier, as ChannelSubscriber does with
 * logException.
 */
package telecom

enum class ActionError(private val message: String) : () -> String {
    FAILED_ACTIVATE("Failed to trigger Activate"),
    FAILED_DISCONNECT_SEND("Failed to send the Disconnect action to the channel"),
    FAILED_HOLD("Failed to trigger Hold"),
    FAILED_ANSWER("Failed to answer"),
    FAILED_ACTIVATE_CHANNEL("Failed to activate"),
    FAILED_DISCONNECT("Failed to disconnect"),
    FAILED_SET_ON_HOLD("Failed to set on hold"),
    FAILED_CHANGE_ENDPOINT("Failed to change the endpoint"),
    FAILED_SET_AUDIO_ROUTE("Failed to trigger SetAudioRoute");

    override fun invoke() = message
}

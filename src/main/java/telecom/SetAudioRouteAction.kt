package telecom

/**
 * Queued action that moves call audio to the given route.
 */
data class SetAudioRoute(val device: AudioRoute) : CallAction

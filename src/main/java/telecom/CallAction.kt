package telecom

/**
 * An action queued on a telecom connection (Disconnect, SetAudioRoute, ...).
 */
interface CallAction

package telecom

/**
 * Where call audio goes: one of the fixed routes below or a Bluetooth device
 * (BluetoothAudioDevice).
 */
sealed interface AudioRoute

/** The handset earpiece. */
data object EarpieceRoute : AudioRoute

/** The loudspeaker. */
data object SpeakerRoute : AudioRoute

/** A wired (or USB) headset. */
data object HeadsetRoute : AudioRoute

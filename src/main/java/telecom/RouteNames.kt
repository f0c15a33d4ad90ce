package telecom

/*
 * The names BluetoothDeviceMatcher (the audio-state manager role of app.call4's dispatch class)
 * gives the route types that stand here under other names.
 */

/** A call's audio state: the active route and the routes it may switch to. */
typealias RouteState = AudioState

/** One audio route (a fixed route or a Bluetooth device). */
typealias AudioDevice = AudioRoute

typealias Earpiece = EarpieceRoute

typealias Speaker = SpeakerRoute

typealias WiredHeadset = HeadsetRoute

typealias BluetoothAudio = BluetoothAudioDevice

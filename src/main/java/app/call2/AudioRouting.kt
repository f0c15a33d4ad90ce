package app.call2

/**
 * The audio router as the in-call screens and the audio route dialog hold it; the implementation
 * that picks and switches the call's audio device is [AudioRouter].
 */
interface AudioRouting

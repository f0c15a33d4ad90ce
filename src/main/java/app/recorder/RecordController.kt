package app.recorder

/** The name the chat media model gives the voice-note record controller ([recorder.NetworkMonitor]). */
typealias RecordController = recorder.NetworkMonitor

package app.recording

/** The recording as the list, its actions and its transcription dialog read it. */
typealias RecordingDetails = Recording

package app.recording

/**
 * The consumer that starts a recording's download job once its target file is known
 * (RecordingActionConsumer kind 0), under the name TaskSupplier gives it.
 */
typealias EngineConfig = RecordingActionConsumer

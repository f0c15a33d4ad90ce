package app.recording

import io.reactivex.rxjava3.functions.Consumer

/**
 * The consumer that logs a failed recording delete (RecordingActionConsumer kind 1), under the
 * name DeleteRecordingAction gives it; a class rather than a typealias so Java can name it.
 * TaskSupplier imports RecordingActionConsumer itself under this name.
 */
class EngineConfig(owner: Any, recordingId: Int, kind: Int) : Consumer<Any> {
    private val consumer = RecordingActionConsumer(owner, recordingId, kind)

    override fun accept(it: Any) = consumer.accept(it)
}

package app.recording

import app.dialog.TransferState
import io.reactivex.rxjava3.functions.Function

/**
 * A mapper picked by kind, with its owner. 28: a recording download job's progress (owner: the
 * RecordingDownloadPresenter) to its percent; a failed job fails the stream.
 */
class ProgressPercentMapper(val kind: Int, val owner: Any) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        28 -> {
            val progress = t as Progress
            if (progress.status == TransferState.Failed) {
                throw IllegalStateException("download of recording ${progress.recId} failed (${RecordingDownloadPresenter.TAG})")
            }
            // A job that succeeded reports the whole file.
            if (progress.status == TransferState.Succeeded) 100 else progress.progress
        }
        else -> throw IllegalStateException("Unknown mapper $kind")
    }
}

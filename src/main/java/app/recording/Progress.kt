package app.recording

import app.dialog.TransferState
import java.util.UUID

/**
 * Snapshot of one download job for a recording; status doubles as the job state.
 */
data class Progress(val recId: Int, val jobId: UUID, val status: TransferState, val progress: Int) {
    /** The recording's id, as the job list lookups (IdPredicateFunction kind 4) match it. */
    val id: Int get() = recId
}

package app.recording

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import java.util.UUID

/**
 * Kind 0: whether a list of download jobs holds a job of recording [recordingId] other than the
 * earlier job in [previousJob] (its id, when a finished job was there before this download
 * started), so a download follows only its own job.
 */
class DownloadTaskHelper(
    val recordingId: Int,
    val previousJob: Optional<*>,
    val kind: Int
) : Predicate<Any> {

    /** A kind-0 check for [recordingId] with [previousJob] as the earlier job (none when null). */
    constructor(recordingId: Int, previousJob: Any?) : this(recordingId, Optional.ofNullable(previousJob), 0)

    override fun test(t: Any): Boolean = when (kind) {
        0 -> {
            val earlier = previousJob.orElse(null) as UUID?
            (t as List<*>).any { (it as Progress).recId == recordingId && it.jobId != earlier }
        }
        else -> throw IllegalStateException("Unknown download task check $kind")
    }
}

package app.recording

/**
 * A java.util.function mapper picked by kind (Optional.map). 4: a download job's progress to the
 * job's id (RecordingJobSteps, the earlier job of a recording).
 */
class JobIdMapper(val kind: Int) : java.util.function.Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        4 -> (t as Progress).jobId
        else -> throw IllegalStateException("Unknown mapper $kind")
    }
}

package app.http2

/**
 * Where a queued HTTP request stands: it is enqueued at most once, and once finished (done or
 * cancelled) it is neither enqueued nor cancelled again.
 */
enum class TaskState {
    NotStarted,
    Enqueued,
    Finished
}

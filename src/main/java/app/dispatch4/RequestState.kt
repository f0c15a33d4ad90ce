package app.dispatch4

/**
 * Where a shared request stands: made but not started, running, finished either way, or dropped
 * once its last subscriber left.
 */
enum class RequestState {
    INITIALIZING,
    PENDING,
    SUCCESS,
    ERROR,
    CANCEL
}

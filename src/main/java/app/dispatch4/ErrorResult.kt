package app.dispatch4

/** How one of several parallel jobs ended: [error] is null when it completed. */
data class ErrorResult(val error: Throwable?)

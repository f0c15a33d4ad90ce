package app.dispatch4

/**
 * The outcome of one attempt among several: what was attempted, and either its value or the
 * exception it failed with (the other is null). OperatorFunctions kinds 0 and 1 fold such results
 * into a list and pass it on while at least one attempt succeeded.
 */
data class AttemptResult(
    val attempt: Any?,
    val value: Any?,
    val exception: Throwable?
)

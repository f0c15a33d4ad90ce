package app.logging

/**
 * Where assertion results are written: warnings under a fixed tag, violations under the
 * caller's tag.
 */
interface AssertLogReporter {
    fun logWarning(error: AssertionError?, msg: String)

    fun logAssertionViolation(error: AssertionError?, tag: String, msg: String)
}

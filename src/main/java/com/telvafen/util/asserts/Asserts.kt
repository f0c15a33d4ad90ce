package com.telvafen.util.asserts

import app.logging.AssertLogReporter
import app.logging.MainThreadCheck
import app.logreport.CrashKeyLogger

/**
 * Reports broken expectations: each one goes to the assertion reporter (the log) and, as a
 * non-fatal, to the crash reports. Nothing is thrown, so the app goes on.
 */
class Asserts(
    val crashReportService: CrashKeyLogger,
    val reporter: AssertLogReporter,
    val threadChecker: MainThreadCheck
) {

    /** The error carries the caller's stack; [tag] and [msg] say where and what. */
    fun report(error: AssertionError, tag: String, msg: String) {
        reporter.logAssertionViolation(error, tag, msg)
        crashReportService.crashlytics.recordException(error)
    }

    fun report(msg: String, cause: Throwable) = fail("", msg, cause)

    fun reportAssertion(error: AssertionError, tag: String, msg: String) = report(error, tag, msg)

    fun fail(error: AssertionError, tag: String, msg: String) = report(error, tag, msg)

    fun fail(tag: String, msg: String) = report(AssertionError(msg), tag, msg)

    fun fail(tag: String, msg: String, cause: Throwable?) = report(AssertionError(msg, cause), tag, msg)

    fun fail(cause: Throwable) = fail("", cause.message ?: cause.javaClass.simpleName, cause)

    fun assertFail(tag: String, msg: String) = fail(tag, msg)

    fun assertFail(cause: Throwable) = fail(cause)

    fun assertFailWithCause(tag: String, msg: String, cause: Throwable?) = fail(tag, msg, cause)

    fun error(tag: String, msg: String) = fail(tag, msg)

    /** A warning only goes to the log. */
    fun w(tag: String, msg: String) {
        reporter.logWarning(AssertionError(msg), "$tag: $msg")
    }

    fun isTrue(condition: Boolean) {
        if (!condition) {
            fail("", "condition is false")
        }
    }

    @JvmOverloads
    fun assertMainThread(tag: String, msg: String = ""): Boolean {
        val main = threadChecker.isCurrentThreadMain()
        if (!main) {
            report(AssertionError("not the `main` thread"), tag, msg)
        }
        return main
    }

    fun requireMainThread(tag: String, msg: String) = assertMainThread(tag, msg)

    fun checkIsMainThread(tag: String, msg: String) = assertMainThread(tag, msg)

    fun assertNotUiThread(tag: String, msg: String): Boolean {
        val main = threadChecker.isCurrentThreadMain()
        if (main) {
            report(AssertionError("on the `main` thread"), tag, msg)
        }
        return !main
    }
}

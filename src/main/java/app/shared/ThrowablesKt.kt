/*
 * Adds suppressed exceptions on any API level and renders a throwable's full stack trace as a
 * string.
 */
@file:JvmName("ThrowablesKt")

package app.shared

import app.apilevel.ApiLevelHolder
import app.reflect.SuppressedAccessor
import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedCompat(exception: Throwable) {
    // Self-suppression is skipped, since Throwable.addSuppressed throws IllegalArgumentException
    // when given itself.
    if (this !== exception) {
        val apiLevel = ApiLevelHolder.apiLevel
        // Below API 19 the method comes from SuppressedAccessor, and a null method adds nothing;
        // an unknown level takes the direct path.
        if (apiLevel != null && apiLevel < 19) {
            val m = SuppressedAccessor.addSuppressedMethod
            m?.invoke(this, exception)
        } else {
            addSuppressed(exception)
        }
    }
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    val result = sw.toString()
    return result
}

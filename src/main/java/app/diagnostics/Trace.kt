package app.diagnostics

import app.util.assertMainThread

/** Checks made where a traced piece of work starts. */
object Trace {
    /** Entering work tagged [tag] that must start on the main thread; throws elsewhere. */
    @JvmStatic
    fun enter(tag: String) {
        assertMainThread(tag)
    }
}

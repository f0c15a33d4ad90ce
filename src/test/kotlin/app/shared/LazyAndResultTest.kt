/*
 * Checks two helpers from app.functional. For every LazyMode, createLazy must not compute before
 * the first read, must compute once across two reads, and must then report isInitialized.
 * failure(error) must equal Failure(error), exceptionOrNull must return its exception and give
 * null for a plain value or null, and throwOnFailure must rethrow that same instance while plain
 * values pass.
 */
package app.shared

import app.functional.Failure
import app.functional.LazyMode
import app.functional.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class LazyAndResultTest {

    @Test
    fun everyLazyModeComputesOnceOnFirstRead() {
        for (mode in LazyMode.values()) {
            var calls = 0
            // calls++ counts evaluations. After two reads, any count other than 1 fails with a
            // message naming the mode.
            val lazy = createLazy(mode) { calls++; "value" }
            assertFalse(lazy.isInitialized())
            assertEquals(0, calls)
            assertEquals("value", lazy.value)
            assertEquals("value", lazy.value)
            assertTrue(lazy.isInitialized())
            assertEquals("only one computation for $mode", 1, calls)
        }
    }

    @Test
    fun aFailureCarriesItsExceptionAndAnyOtherValuePassesThrough() {
        val error = IllegalStateException("boom")
        val failed = failure(error)
        assertSame(error, Result.exceptionOrNull(failed))
        assertNull(Result.exceptionOrNull("plain value"))
        assertNull(Result.exceptionOrNull(null))
        assertEquals(Failure(error), failed)

        "plain value".throwOnFailure()
        try {
            failed.throwOnFailure()
            fail("a Failure must throw its exception")
        } catch (e: IllegalStateException) {
            assertSame(error, e)
        }
    }
}

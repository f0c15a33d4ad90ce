// Stand-in for CameraX's OpenGL helpers (androidx.camera.core.processing.util.GLUtils and
// androidx.core.util.Preconditions, AndroidX, served only from Google's repository) under the name the
// code gives it: state and thread checks made before GL work. Only the calls the code makes are here.
package app.gl

object GlUtils {
    /** Throws when [actual] is not [expected]. */
    @JvmStatic
    fun checkState(actual: Boolean, expected: Boolean) {
        check(actual == expected) { "GL state is not as expected" }
    }

    /** Throws unless the current thread is [thread], the GL thread. */
    @JvmStatic
    fun checkThread(thread: Thread?) {
        check(Thread.currentThread() === thread) { "Not on the GL thread" }
    }
}

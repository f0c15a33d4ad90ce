package tasks

import androidx.camera.core.SurfaceOutput

/**
 * Kind 9: closes a surface output its processor could not take (the failure step of DispatchHolder
 * kind 9).
 */
class CloseTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as SurfaceOutput).close()
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

package tasks

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor

/**
 * Kind 9: gives a surface output to the surface processor that owns it (run on the processor's GL
 * thread by DispatchHolder kind 9).
 */
class SurfaceTask(private val processor: Any?, private val kind: Int, private val output: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (processor as DefaultSurfaceProcessor).onOutputSurface(output as SurfaceOutput)
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

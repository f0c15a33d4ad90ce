package A

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.lifecycle.MutableLiveData
import app.dispatch3.PipelineStep

/**
 * The deferred steps of the camera pipeline's observables and processors, selected by [kind]:
 * - 1: removes an observer adapter from a live-data observable's data (PipelineStep kind 1).
 * - 6: hands an event to the listener of an event dispatcher (PipelineStep kind 6).
 * - 13: gives an output surface to a dual surface processor.
 */
class DeferredCall(private val target: Any?, private val kind: Int, private val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> ((target as PipelineStep).primary as MutableLiveData<Any?>).removeObserver(value as LiveDataObservable.LiveDataObserverAdapter<*>)
            6 -> ((target as PipelineStep).secondary as r1.u_2).a(value as i1.W_2)
            13 -> (target as DualSurfaceProcessor).onOutputSurface(value as SurfaceOutput)
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

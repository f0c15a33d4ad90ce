package A

import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import app.dispatch3.PipelineStep

/**
 * Kind 1: initialises a surface processor's GL renderer for a dynamic range on the processor's GL
 * thread and settles the completer (null once ready, the error if the renderer fails).
 *
 * Kind 0: swaps an observer's adapter on a live-data observable's data (PipelineStep kind 1) on
 * the main thread: the old adapter, if any, stops watching and the new one starts.
 */
class h0_2(
    private val target: Any?,
    private val previous: Any?,
    private val next: Any?,
    private val kind: Int,
) : Runnable {
    /** Kind 1, from a surface processor (DefaultSurfaceProcessor or DualSurfaceProcessor), its dynamic range (DynamicRange) and a completer. */
    constructor(processor: Any?, dynamicRange: Any?, completer: CallbackToFutureAdapter.Completer<Any?>) :
        this(processor, dynamicRange, completer, 1)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val data = (target as PipelineStep).primary as MutableLiveData<Any?>
                if (previous != null) {
                    data.removeObserver(previous as LiveDataObservable.LiveDataObserverAdapter<*>)
                }
                data.observeForever(next as LiveDataObservable.LiveDataObserverAdapter<*>)
            }
            1 -> {
                val completer = next as CallbackToFutureAdapter.Completer<Any?>
                try {
                    // The single-camera processor initialises its renderer on this (GL) thread;
                    // the dual-camera stand-in draws without a separate renderer object.
                    (target as? DefaultSurfaceProcessor)?.mGlRenderer?.init(previous)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

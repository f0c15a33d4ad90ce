package A

import androidx.lifecycle.E_2
import app.dispatch3.PipelineStep

/**
 * Kind 0: swaps an observer's adapter on a live-data observable's data (PipelineStep kind 1) on
 * the main thread: the old adapter, if any, stops watching and the new one starts.
 */
class h0_2(
    private val target: Any?,
    private val previous: Any?,
    private val next: Any?,
    private val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val data = (target as PipelineStep).primary as E_2<Any?>
                if (previous != null) {
                    data.removeObserver(previous as i0_2<*>)
                }
                data.observeForever(next as i0_2<*>)
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}

package bridge

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Turns a view's callbacks into a stream, picked by kind: 12 gives each new scroll state of the
 * list (RecyclerView.SCROLL_STATE_*); the listener is taken off when the subscriber leaves.
 */
class BridgeStep(
    private val kind: Int,
    private val target: Any,
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            12 -> {
                val list = target as RecyclerView
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        emitter.onNext(newState)
                    }
                }
                list.addOnScrollListener(listener)
                emitter.setCancellable { list.removeOnScrollListener(listener) }
            }
            else -> throw IllegalArgumentException("BridgeStep kind $kind")
        }
    }
}

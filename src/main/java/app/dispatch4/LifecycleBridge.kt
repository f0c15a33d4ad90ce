/*
 * Forwards each value this observer receives into an Rx emitter. It acts as its own lifecycle
 * owner, held in STARTED so that LiveData delivers values right away, and registers a CancelAction
 * as the emitter's cancellable.
 */
package app.dispatch4

import io.reactivex.rxjava3.core.ObservableEmitter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.account.CancelAction

class LifecycleBridge(val source: ObservableEmitter<Any>) : Observer<Any>, LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.STARTED }

    init {
        source.setCancellable(CancelAction(5, this))
    }

    override fun onChanged(value: Any) {
        source.onNext(value)
    }
}

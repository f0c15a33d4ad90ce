/*
 * Ties the SMS subscriptions to the host's lifecycle. The observer registers itself on
 * construction, subscribes two SmsActionConsumer instances on start and drops them on stop.
 */
package app.queues.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.desktop.BaseLogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SmsLifecycleObserver(
    host: AdapterHost,
    viewModel: SmsViewModelContract
) : DefaultLifecycleObserver {

    val disposables = CompositeDisposable()
    val host = host as BaseLogFragment
    val viewModel = viewModel as ViewModel

    /**
     * This runs after the property initialisers above. Registering can deliver onStart at once to
     * an owner that is already started, and disposables already exists by then.
     */
    init {
        host.lifecycleOwner().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            (host as AdapterHost).observeItems().subscribe(
                SmsActionConsumer(this, 0)
            )
        )
        disposables.add(
            (viewModel as SmsViewModelContract).observeActions().subscribe(
                SmsActionConsumer(this, 1)
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Unlike dispose, clear keeps the composite usable, so the next onStart can add new
        // subscriptions.
        disposables.clear()
    }
}

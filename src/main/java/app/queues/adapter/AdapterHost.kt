package app.queues.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import io.reactivex.rxjava3.core.Observable

/**
 * A screen that starts SMS conversations (queue management, presence, contacts, contact badge):
 * the SMS flow navigates with its controller, reports failures to it, and reads the SMS send
 * requests (CreateSmsBinder.Params) its screen makes.
 */
interface AdapterHost {
    val navController: NavController

    fun onError(e: Throwable)

    /**
     * Send requests made on the host's own screen; a host whose screen makes none keeps this
     * empty stream.
     */
    fun observeItems(): Observable<*> = observeSmsClicks

    /** The clicks and typed numbers of the host's list that become send requests (none unless overridden). */
    fun clickStream(): Observable<*> = observeSmsClicks

    /** The SMS send requests of the host's list (empty unless the screen offers SMS entries). */
    val observeSmsClicks: Observable<Any> get() = Observable.empty()

    /** The lifecycle the SMS flow follows: the host itself (every host is a fragment). */
    val lifecycleOwner: LifecycleOwner get() = this as LifecycleOwner

    fun lifecycleOwner(): LifecycleOwner = lifecycleOwner
}

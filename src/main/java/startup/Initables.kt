package startup

import app.callflow.PushTokenScheduler
import app.callflow.SessionRefCounter
import com.telvafen.syronor.util.NetworkStateNotifier
import app.contacts2.AndroidContactsService
import app.forwarding3.FwProfileRepository
import app.push.PushMessageFactory
import app.telephony.lifecycle.CompositeInitable

/**
 * What runs while the app is in use (index 128): the startup pipeline (127) calls [start] when the
 * app comes to the foreground or a call is up, and [stop] when neither holds any more. Start switches
 * on the network state watch (129, NetworkStateNotifier: init(), release()), takes a reference
 * on the server session, switches on the push token updates, the forwarding profile stream and the phone book
 * observer; stop undoes them in reverse order.
 */
class Initables(
    val networkStateNotifier: NetworkStateNotifier,
    val sessionRefCounter: SessionRefCounter,
    val pushTokenScheduler: PushTokenScheduler,
    val fwProfileRepository: FwProfileRepository,
    val notificationRouter: PushMessageFactory,
    val contactsService: AndroidContactsService,
) : CompositeInitable {

    /** Whether [start] ran: the pipeline's first value is "not in use", and a stop before any start undoes nothing. */
    private var started = false

    override fun start() {
        started = true
        networkStateNotifier.init()
        sessionRefCounter.init(TAG)
        pushTokenScheduler.init()
        fwProfileRepository.init()
        contactsService.start()
    }

    override fun stop() {
        if (!started) return
        started = false
        contactsService.stop()
        fwProfileRepository.dispose()
        pushTokenScheduler.dispose()
        sessionRefCounter.release(TAG)
        networkStateNotifier.release()
    }

    companion object {
        const val TAG = "Initables"
    }
}

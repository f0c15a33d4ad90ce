package app.desktop

import app.assistant.ForegroundState
import app.call.CallDirection
import app.call2.CallManager
import app.call2.CallState2
import app.call2.Telephony
import app.call2.OngoingCallsState
import com.telvafen.syronor.Logger
import com.telvafen.syronor.app.AppStateObserver
import com.telvafen.syronor.dialer.SwitchConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Schedules the launcher's switch to the dialer (the ScheduledDestinationManager of the logs):
 * when calls go on while the app is in the background, the dialer is scheduled, so the launcher
 * opens on it when it comes back (DesktopFragmented.onStart reads and clears the flag); when no
 * call is ongoing any more, the schedule is dropped. SwitchConsumer case 11 compares each state
 * (foreground state, ongoing calls) with the one before and calls setForegroundMode.
 */
class ForegroundCallTracker(
    private val appStateObserver: AppStateObserver,
    private val telephony: Telephony,
    private val logger: Logger,
) {
    @Volatile
    private var dialerScheduled = false

    /** Whether the launcher should open on the dialer the next time it starts. */
    val isDialerScheduled: Boolean
        get() = dialerScheduled

    /** Each switch to the dialer asked for while the launcher may be showing. */
    val scheduledDestinations: PublishSubject<Unit> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    private var previous: Pair<ForegroundState, OngoingCallsState>? = null

    init {
        val foregroundStates: Observable<ForegroundState> =
            (appStateObserver.appStateSubject as Observable<*>).map { it as ForegroundState }
        val ongoingCalls: Observable<OngoingCallsState> = (telephony as CallManager).callsStream.map { calls ->
            OngoingCallsState(
                calls.isNotEmpty(),
                calls.any {
                    it.initialData.direction == CallDirection.Incoming && it.stateSubject.value == CallState2.RINGING
                },
            )
        }
        disposables.add(
            Observable.combineLatest(foregroundStates, ongoingCalls) { fg, calls -> Pair(fg, calls) }
                .distinctUntilChanged()
                .map { current ->
                    // Each state goes out with the one before it (null for the first).
                    val last = previous
                    previous = current
                    Pair(last, current)
                }
                .subscribe(SwitchConsumer(11, this)) { e ->
                    logger.error(TAG) { "calls state stream failed: $e" }
                }
        )
    }

    fun setDialerScheduled(scheduled: Boolean) {
        dialerScheduled = scheduled
    }

    /**
     * On: calls went on in the background, the dialer is scheduled (and asked for at once, in
     * case the launcher is showing). Off: no call is ongoing, the schedule is dropped.
     */
    fun setForegroundMode(enabled: Boolean) {
        if (enabled == dialerScheduled) return
        logger.debug(TAG) { "setForegroundMode enabled=$enabled" }
        setDialerScheduled(enabled)
        if (enabled) {
            scheduledDestinations.onNext(Unit)
        }
    }

    companion object {
        const val TAG = "Dialer.ForegroundCallTracker"
    }
}

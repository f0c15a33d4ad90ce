package app.call2

import app.assistant.ForegroundState
import app.desktop.ServiceState
import app.desktop.ServiceStateTracker
import app.desktop.UiCallNotifier
import com.telvafen.syronor.app.AppStateObserver
import app.settings.SharedPrefsStore
import app.telephony.VceEngine
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * What a CallMapper step gives, as CallManager's operators take it: a stream where it switches to
 * one, a Completable where it runs one. Each step's real value is the one its case builds.
 */
interface CallStep : ObservableSource<Any>, CompletableSource

/** CallManager's mapping steps, chosen by case number (see CallMapper). */
@Suppress("UNCHECKED_CAST")
fun CallManagerFunction(manager: CallManager, caseId: Int): Function<Any, CallStep> =
        CallMapper(manager, caseId) as Function<Any, CallStep>

/** CallManager's logging and side-effect steps, chosen by case number (see CallEventConsumer). */
typealias CallManagerConsumer = CallEventConsumer

/** The small fixed steps of CallManager's streams. */
object CallManagerLambdas {
    /** Two call lists count as equal while both are empty or both hold calls. */
    @JvmField
    val callsComparer = BiPredicate<List<CallConnection>, List<CallConnection>> { a, b -> a.isEmpty() == b.isEmpty() }

    /** Whether there is any call. */
    @JvmField
    val callsMapper = Function<List<CallConnection>, Observable<Boolean>> { Observable.just(it.isNotEmpty()) }

    /** Whether the SIP service runs (any state but Off). */
    @JvmField
    val serviceStateMapper = Function<Any, Boolean> { it != ServiceState.Off }

    /** Passes only the app's coming to the foreground. */
    @JvmField
    val appStateFilter = Predicate<Any> { it == ForegroundState.FOREGROUND }
}

/** Logs a failure of the calls-state work; the combined stream ends with it. */
class CallsStatConsumer(private val manager: CallManager, private val caseId: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        manager.logger.log(app.desktop.LogLevel.Error, CallManager.LOG_TAG,
                app.shared.ErrorFormatter.formatErrorMessage(t, "calls state failed", true))
    }
}

/** The completion steps CallManager passes where nothing is to be done. */
object FunctionBox {
    @JvmField
    val DEFAULT: Action = Action { }
}

/** Runs the calls-state work, with [onError] instead of RxJava's global error handler. */
internal fun subscribeSafely(source: Completable, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
        source.subscribe(onComplete, onError)

/** The SIP service's state as CallManager combines it. */
internal val ServiceStateTracker.serviceStateStream: Observable<Any>
    get() = displayState as Observable<Any>

/** A stored boolean setting and its changes. */
internal fun SharedPrefsStore.booleanStream(key: String, default: Boolean): Observable<Boolean> =
        observeBoolean(key, default)

/** Whether the SIP line is registered, as CallManager logs and shares it (sessionEvents). */
internal val VceEngine.eventsStream: Observable<Boolean>
    get() = registeredState

/** The app's foreground and background changes, as CallManager filters them. */
internal val AppStateObserver.appStateStream: Observable<Any>
    get() = appStateSubject as Observable<Any>

/** The incoming-call UI notifier's names as CallManager.onShowIncomingCallUI uses them. */
internal val UiCallNotifier.Companion.TAG: String
    get() = logTag

internal val UiCallNotifier.backgroundScheduled: Boolean
    get() = isScheduledBackground

internal fun UiCallNotifier.scheduleBackgroundMode(scheduled: Boolean) = setScheduledBackground(scheduled)

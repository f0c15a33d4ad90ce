package com.telvafen.syronor.dialer

import android.content.Context
import app.call2.CallManager
import app.call2.Telephony
import app.call2.SessionSource
import app.callflow.ConferenceService
import app.permission.PermissionRegistry
import call.CallRegistry
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.time.Duration.Companion.seconds

/**
 * The dialer manager behind DialerCallback: the dialer, the call history, BLF, meetings and the
 * car screens hand it numbers. It places calls, turns transfer and conference requests into
 * dialer actions, runs those one after another (CallActionMapper2) and publishes what came of
 * each on [events]: the action paired with null, or the error that stopped it.
 */
class DialerManagerImpl(
    @JvmField val context: Context,
    @JvmField val telephony: Telephony,
    @JvmField val profileRegistry: ProfileRegistry,
    @JvmField val currentCallViewModel: CurrentCallUpdater,
    @JvmField val myPhoneController: IMyPhoneController,
    @JvmField val permissionRegistry: PermissionRegistry,
    @JvmField val schedulers: SchedulerProvider,
    @JvmField val conferenceService: ConferenceService,
    @JvmField val logger: Logger
) : DialerCallback, DialerManager {

    @JvmField
    val log: Logger = logger

    /** The current call's view model, under the name the call actions (CallActionMapper2) read. */
    val callHandler: CurrentCallUpdater get() = currentCallViewModel

    /** The current call (an Optional, empty while there is none) that a voicemail action hands over. */
    val callSource: Observable<Any> get() = (currentCallViewModel as CurrentCallViewModel).accountStream

    /** Actions on the current calls; each runs when the one before it is done. */
    @JvmField
    val actions: PublishSubject<DialerRequest> = PublishSubject.create()

    /** The start-conference screen's requests (ConferenceRequest), run as the other actions are. */
    val requests: PublishSubject<DialerRequest> get() = actions

    private val eventSubject = PublishSubject.create<Any>()

    override val events: Observable<Any> = eventSubject.hide()

    private val disposables = CompositeDisposable()

    /**
     * What the transfer step (CompositeCallback 19) waits on, read as a call.CallRegistry: the
     * telephony's calls as sessions and whether its engine is ready (see CallRegistry.of).
     */
    @JvmField
    var callRegistry: Any? = CallRegistry.of(telephony as CallManager)

    init {
        disposables.add(
            actions
                .concatMapSingle { action -> @Suppress("UNCHECKED_CAST") (CallActionMapper2(this, 3).apply(action) as Single<Any>) }
                .subscribe({ eventSubject.onNext(it) }, { eventSubject.onNext(it) })
        )
    }

    /** Starts an outgoing call; the Single gives the new call. */
    fun makeCall(number: String, name: String): Single<Any> =
        Telephony.makeCall(telephony, number, name, 0)

    /** Calls the number and shows the new call as the current one. */
    fun dial(number: String, name: String) {
        logger.info(TAG) { "dial $number" }
        disposables.add(
            makeCall(number, name).subscribe(
                { call -> CurrentCallUpdater.setCurrentCall(currentCallViewModel, call as SessionSource) },
                { error -> eventSubject.onNext(error) })
        )
    }

    /**
     * Calls the contact beside any current call: the in-call screen then offers to transfer to
     * it or join it in a conference (see [attendedTransfer], [attendedConference]).
     */
    fun addContact(number: String, name: String) {
        logger.info(TAG) { "add contact $number" }
        disposables.add(makeCall(number, name).subscribe({ }, { error -> eventSubject.onNext(error) }))
    }

    fun attendedTransfer(number: String, name: String) {
        actions.onNext(InitAttTransfer(number, name))
    }

    fun blindConference(number: String, name: String) {
        actions.onNext(BlindConference(number, name))
    }

    fun attendedConference(number: String, name: String) {
        actions.onNext(InitAttConference(number, name))
    }

    companion object {
        @JvmField
        val TAG = "Softclient." + "DialerManager"

        /** How long an action waits for the call it needs before it gives up. */
        val TIMEOUT = 10.seconds
    }
}

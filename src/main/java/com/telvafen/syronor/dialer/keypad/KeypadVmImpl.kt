package com.telvafen.syronor.dialer.keypad

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import android.view.KeyEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import support.ToneSettings
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.CurrentCallViewModel as CurrentCallUpdaterImpl
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.syronor.dialer.DialerEffect
import com.telvafen.util.asserts.Asserts
import app.contacts2.ContactSectionMarker
import io.reactivex.rxjava3.core.Observable
import app.tasks.KeypadState
import app.tasks.KeypadMode
import app.tasks.CommitActionParams
import app.tasks.ConferenceErrorHandler
import keypadkit.CurrentCallViewModelAlias
import keypadkit.KeypadMappers
import rxutil.subscribeWithAsserts
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.kotlin.withLatestFrom

class KeypadVmImpl(
    val contactListHelper: ContactSectionMarker,
    settingsService: SharedPrefsStore,
    val toneRelay: ToneSettings,
    val log: Logger,
    asserts: Asserts,
    val dialerManager: DialerCallback,
    val dialerPresenter: DialerEffect,
    val currentCallVm: CurrentCallUpdater,
    val context: Context,
) : KeypadVm {

    /**
     * Starts at NoCalls so subscribers get a defined call state before any dial event.
     */
    val actionSubject = BehaviorSubject.createDefault(KeypadMode.NoCalls);
    /**
     * Starts empty so the input stream has a value before any digits arrive.
     */
    val inputSubject = BehaviorSubject.createDefault("");
    val buttonPresses = PublishSubject.create<KeypadView.ButtonType>();
    val backspaceRequests = PublishSubject.create<Any>();
    val paramsRequests = PublishSubject.create<Any>();
    /** The keypad state the number stream produced last (read by the transfer and input lookups). */
    val stateSubject = BehaviorSubject.create<KeypadState>()

    override fun observeInput(): Observable<*> {
        return visibilityState
    }

    override fun observeState(): Observable<KeypadState> {
        return numberStream as Observable<KeypadState>;
    }

    override fun getDialState(): Observable<*> {
        return numberChanges;
    }

    override fun pressButton(type: KeypadView.ButtonType) {
        buttonPresses.onNext(type);
    }

    override fun observeEvents(): Observable<*> {
        return resultStream;
    }

    @get:JvmName("callControllerFlowable") val callController: Flowable<*>

    override fun getCallController(): Flowable<*> = callController

    override fun appendDigits(input: String) {
        inputSubject.onNext(input);
    }

    override fun clearInput() {
        backspaceRequests.onNext(emptyList<Any>());
    }

    override fun onDialEvent(event: KeypadMode) {
        log.debug(TAG) { "set action $event" };

        // Idle and in-call states push an empty input first, before the new state is published.
        if (event == KeypadMode.NoCalls ||
            event == KeypadMode.InCall
        ) {
            appendDigits("");
        }

        actionSubject.onNext(event);
    }

    override fun onCallAction(toneCommand: ToneCommand) {
        toneRelay.toneCommands.onNext(toneCommand)
    }

    override fun onTransferAction(params: CommitActionParams) {
        paramsRequests.onNext(params);
    }

    fun setInCall(event: KeypadMode) {
        // Every state other than NoCalls collapses to InCall; the keypad gives way to the call's buttons.
        keypadOpen.onNext(false)
        onDialEvent(if (event != KeypadMode.NoCalls) KeypadMode.InCall else KeypadMode.NoCalls);
    }

    val numberStream: Observable<*>;
    val resultStream: Observable<*>;
    val numberChanges: Observable<*>;
    val visibilityState: Observable<*>;

    /** Whether the in-call screen shows the keypad. */
    val keypadOpen = BehaviorSubject.createDefault(false)
    val uiActions = PublishSubject.create<KeypadUiAction>()
    /** Whether there are no calls: then the keypad is the dialer's own and back leaves it. */
    var noCalls = true

    override fun onBackPressed() {
        if (keypadOpen.value == true) {
            setInCall(KeypadMode.InCall)
            uiActions.onNext(KeypadUiAction.CloseKeypad)
        } else if (actionSubject.value == KeypadMode.AddCall) {
            // Back during Add call leaves it as the keypad's Back does: the first call comes off hold.
            pressButton(KeypadView.ButtonType.Back)
        } else {
            uiActions.onNext(KeypadUiAction.NavigateBack)
        }
    }

    /** An open keypad sends its digits to the call (DTMF); closing it goes back to the call's buttons. */
    override fun openKeypad(click: Any?): Maybe<Boolean> = Maybe.fromCallable {
        val open = keypadOpen.value != true
        if (open) {
            keypadOpen.onNext(true)
            onDialEvent(KeypadMode.Dtmf)
        } else {
            setInCall(KeypadMode.InCall)
        }
        open
    }

    override fun onButtonClick(click: KeypadView.ButtonType) {
        pressButton(click)
    }

    override fun dispatchKey(key: Any?) {
        val digit = when (key) {
            is Char -> key.toString()
            is core.DtmfEvent -> KeyEvent(KeyEvent.ACTION_DOWN, key.keyCode).number.takeIf { it != 0.toChar() }?.toString() ?: ""
            is CharSequence -> key.toString()
            is Int -> KeyEvent(KeyEvent.ACTION_DOWN, key).number.takeIf { it != 0.toChar() }?.toString() ?: ""
            else -> ""
        }
        if (digit.isNotEmpty()) {
            appendDigits((inputSubject.value ?: "") + digit)
        }
    }

    override fun uiActionStream(): Observable<KeypadUiAction> = uiActions

    override fun onTextChanged(text: Any?) {
        val input = text?.toString() ?: ""
        // The field also shows each state the number stream gives back: its own number is that echo,
        // not typing, so a state older than the input does not take the input back to it.
        if (input != inputSubject.value && input != stateSubject.value?.input) {
            appendDigits(input)
        }
    }

    override fun playTone(tone: Any?) {
        onCallAction(ToneCommand(tone))
    }

    override fun update(state: KeypadState, noCalls: Boolean) {
        this.noCalls = noCalls
        // Without calls the keypad is always shown as the dialer.
        if (noCalls) {
            keypadOpen.onNext(false)
            if (state.action != KeypadMode.NoCalls) onDialEvent(KeypadMode.NoCalls)
        } else if (state.action == KeypadMode.NoCalls) {
            setInCall(KeypadMode.InCall)
        }
    }

    override fun setInput(input: String) {
        appendDigits(input)
    }

    override fun makeCall(request: dialing.CallRequest) {
        log.info(TAG) { "makeCall ${request.number}" }
        (dialerManager as com.telvafen.syronor.dialer.DialerManagerImpl).dial(request.number, request.name)
        // An added call: the keypad gives way to the calls' buttons, as after a transfer (KeypadVmConsumer).
        if (!noCalls) setInCall(KeypadMode.InCall)
    }

    override fun call(request: dialing.CallRequest) = makeCall(request)

    override fun targetSelection(): Observable<String> = Observable.combineLatest(inputSubject, actionSubject) { input, action ->
        if (action != KeypadMode.NoCalls) input else ""
    }.distinctUntilChanged()

    // Only the keypad's changes: its current input, replayed, would reset the search that a list coming back shows.
    override fun ofSelection(): Observable<String> = inputSubject.distinctUntilChanged().skip(1)

    override fun getFollowMe(): Observable<String> = ofSelection()

    override fun getDivertList(): Observable<String> = targetSelection()

    /** The dialer presenter the keypad's transfer, conference and call actions run through. */
    val presenter: DialerEffect get() = dialerPresenter

    /** The contact lookup the typed number is searched in (DispatchHolder kind 1). */
    val contactRepository: Any get() = (contactListHelper as app.contacts2.ContactLookupService).contactsService

    /**
     * Runs before a keypad action places a call, a transfer or a conference: the action is logged
     * and the typed digits are cleared, so the number does not stay on the keypad.
     */
    fun beforeCall(action: KeypadMode) {
        log.info(TAG) { "call action $action" }
        appendDigits("")
    }

    companion object {
        @JvmField val TAG = "3CXPhone." + "KeypadVmImpl";
    }

    init {
        val disposables = CompositeDisposable();
        val identity = RxSchedulers.IDENTITY
        val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
        val emptyAction = RxSchedulers.EMPTY_ACTION

        // The number's contact lookup runs on the io scheduler (ConferenceErrorHandler kind 3);
        // the keypad state is shown on the keypad's views, so it is handed back to the main thread.
        numberStream = (actionSubject.distinctUntilChanged(identity)
                    .switchMap((ConferenceErrorHandler(this@KeypadVmImpl, 3) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
                    .distinctUntilChanged(identity)).observeOn(RxSchedulers.main).doOnNext(CurrentCallViewModelAlias(this@KeypadVmImpl, 2)).doOnError(emptyConsumer).doOnComplete(emptyAction).replay(1).refCount();

        // Each button press is paired with the number stream and mapped to a task; the
        // subscription is kept in the shared disposables.
        callController = buttonPresses.withLatestFrom(numberStream)
            .toFlowable(BackpressureStrategy.BUFFER).concatMapMaybe(ButtonActionMapper(this@KeypadVmImpl) as Function<Any, MaybeSource<Any>>)
            .subscribeWithAsserts(asserts, disposables)

        visibilityState = paramsRequests.switchMapSingle(ConferenceErrorHandler(this@KeypadVmImpl, 2) as Function<Any, SingleSource<Any>>).publish().refCount();

        val callStates = (currentCallVm as CurrentCallUpdaterImpl).callStates

        resultStream = Observable.merge(
            (callStates
                    .map(KeypadMappers.CALL_UPDATE_SELECTOR)
                    .skip(1L)
                    .map(KeypadMappers.CALL_EVENT_MAPPER)).doOnNext(CurrentCallViewModelAlias(this@KeypadVmImpl, 1)).doOnError(emptyConsumer).doOnComplete(emptyAction),
            visibilityState.map(KeypadMappers.PARAMS_EVENT_MAPPER)
        )

        numberChanges = numberStream
            .map(KeypadMappers.DIAL_STATE_MAPPER)
            .distinctUntilChanged(identity);

        // Playback is subscribed here so tones run for as long as these disposables are held.
        disposables.add(toneRelay.playback.subscribe());

        disposables.add(
            Observable.merge(
                callStates.distinctUntilChanged(KeypadMappers.CALL_STATE_COMPARER),
                backspaceRequests.switchMapMaybe(ConferenceErrorHandler(this@KeypadVmImpl, 1) as Function<Any, MaybeSource<Any>>)
            ).subscribe(
                CurrentCallViewModelAlias(this@KeypadVmImpl, 0),
                RxSchedulers.ON_ERROR_MISSING,
                emptyAction,
            )
        )
        // A call placed during Add call other than by the keypad's Call (a contact's call button) becomes
        // the current call: the keypad gives way to the calls' buttons, as makeCall's step does.
        disposables.add(callStates.distinctUntilChanged(KeypadMappers.CALL_STATE_COMPARER)
            .subscribe { if ((it as java.util.Optional<*>).isPresent && actionSubject.value == KeypadMode.AddCall) setInCall(KeypadMode.InCall) })

        // Subscribing keeps the visibility stream running even while no view observes it.
        disposables.add(visibilityState.subscribe());
    }
}

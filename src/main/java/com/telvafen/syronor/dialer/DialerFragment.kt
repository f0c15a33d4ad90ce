/*
 * Builds the dialer screen from an inflated view binding. RxJava subscriptions wire its in-call
 * buttons, keypad, call info, call list and no-calls views to injected presenters, the keypad view
 * model, the call controller and the navigator. Each onStart registers the back callback and adds
 * every subscription to compositeDisposable. onStop clears them and removes the callback, so the
 * views are observed only while the fragment is started. Dialog results arrive through fragment
 * result listeners set in onCreate and are pushed into PublishSubjects that the onStart pipelines
 * read. A number passed in the arguments is sanitized once in setArguments and put into the keypad
 * on a later start.
 */
package com.telvafen.syronor.dialer

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.base.HiltFragmentBase
import calls.AudioRouteController
import calls.CallController
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.syronor.dialer.keypad.`KeypadState$Action`
import app.tasks.KeypadMode
import com.telvafen.syronor.dialer.keypad.dispatchImmediately
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.dialer.keypad.setLeftButton
import com.telvafen.syronor.dialer.keypad.setMiddleButton
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.desktop.AppLog
import app.desktop.LogLevel
import rx.logErrors
import rx.mapNotNull
import ui.DialerBinding

class DialerFragment : HiltFragmentBase(8) {

    @Inject
    lateinit var dialerNavigator: DialerNavigator

    @Inject
    lateinit var currentCallVm: CurrentCallVm

    @Inject
    lateinit var keypadVm: KeypadVm

    @Inject
    lateinit var contactSortKeys: app.call.ContactSortKeys

    @Inject
    lateinit var callController: CallController

    @Inject
    lateinit var dialerPresenter: DialerPresenter

    @Inject
    lateinit var audioRouteController: AudioRouteController

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var asserts: Asserts

    /** The dialer manager, the current call and the presenter under the names the injector (HiltFragmentBase) sets. */
    @Inject
    lateinit var dialerCallback: DialerCallback

    /** The dialer manager (DialerManagerImpl), which takes the keypad's call actions. */
    val dialerManager: DialerCallback get() = dialerCallback

    @Inject
    lateinit var currentCallUpdater: CurrentCallUpdater

    /**
     * Exposes the presenter under the DialerEffect type. The setter casts back, so assigning any
     * DialerEffect that is not a DialerPresenter throws ClassCastException.
     */
    var dialerEffect: DialerEffect
        get() = dialerPresenter
        set(value) { dialerPresenter = value as DialerPresenter }

    /**
     * Non-null from onCreateView until onDestroyView. The onStart subscriptions read it with !!
     * when they emit. They are cleared in onStop, which runs before onDestroyView resets it, so
     * they do not see null while subscribed.
     */
    var binding: DialerBinding? = null

    /**
     * Holds the sanitized number from the arguments. Only setArguments with a non-null bundle sets
     * it, and onStart reads it, so it must be set before the first start.
     */
    lateinit var fragmentParam: String

    /** Set once fragmentParam is in the keypad, so a later start keeps the typed input. */
    private var fragmentParamShown = false

    /**
     * Scoped to the parent fragment through requireParentFragment, so the instance is shared with
     * others using that owner. It can only be resolved while this fragment has a parent fragment.
     */
    private val callViewModel: DialerPresenter2 by viewModels(ownerProducer = { requireParentFragment() })

    /** The calls' view model, for the dialer's tasks (DialerEventRunnable selects a call in it). */
    // The delegated private property already has a JVM getter of this name.
    @JvmName("callViewModelForTasks")
    fun getCallViewModel(): DialerPresenter2 = callViewModel

    /** The audio button's handler: no injector sets it, so the fragment makes its own. */
    init {
        audioRouteController = DialerAudioRoutes(this)
    }

    /** The call manager, whose audio router takes the route the audio button picks (DialerEventHandler). */
    val telephony: app.call2.CallManager by lazy {
        (generatedComponent() as app.desktop.FragmentComponent).appComponent.telephonyProvider.get() as app.call2.CallManager
    }

    /** Whether the keypad may open (DialerEventHandler kind 2). */
    val keypadState = KeypadOpenState()

    /** The selected page and the number a dialog will dial (DialerEventHandler kind 3, DialogLauncher). */
    val dialerViewModel = DialerPages()

    /**
     * Each dialog result stream is a PublishSubject, which keeps no values. A result pushed while
     * no onStart subscription exists reaches nobody. The Results fields name the same subjects as
     * sources for the pipelines.
     */
    private val transferDialogSubject = PublishSubject.create<Bundle>()
    private val transferDialogResults = transferDialogSubject
    private val conferenceDialogSubject = PublishSubject.create<Bundle>()
    private val conferenceDialogResults = conferenceDialogSubject
    private val commitTransferSubject = PublishSubject.create<Bundle>()
    private val commitTransferResults = commitTransferSubject
    private val newCallSubject = PublishSubject.create<Bundle>()
    private val newCallResults = newCallSubject

    /**
     * Always enabled while registered, so back presses go to the keypad from onStart until onStop
     * (but for the moment DialerFragmentNavigator passes a press on to the activity).
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Each press is handed to the keypad view model; the callback itself does nothing else
            // with it.
            keypadVm.onBackPressed()
        }
    }

    /**
     * Only the first non-null bundle sets fragmentParam. Example: a first bundle carrying a number
     * sets it, and a second bundle with another number is ignored because the property is already
     * initialized.
     */
    override fun setArguments(args: Bundle?) {
        if (args != null && !this::fragmentParam.isInitialized) {
            val fragmentArgs = DialerFragmentArgs.fromBundle(args)
            fragmentParam = PhoneNumberSanitizer.sanitize(fragmentArgs.phoneNumber)
            AppLog.log(LogLevel.Info, TAG) {
                "got fragmentParam [${fragmentArgs.phoneNumber}], sanitized [$fragmentParam]"
            }
        }
        // the parameter is consumed once, the stored arguments are reset to their defaults
        super.setArguments(DialerFragmentArgs.Builder().build().toBundle())
    }

    @Parcelize
    @JvmInline
    value class CallId(val id: String) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each listener is bound to this fragment's lifecycle, so the child fragment manager
        // delivers a stored result only once the fragment is started. Each result Bundle goes
        // unchanged into its subject: NewCallDialog to newCall, MonitorDialog to commitTransfer,
        // and the transfer and conference requests to their own subjects.
        childFragmentManager.setFragmentResultListener("NewCallDialog", this) { _, result ->
            newCallSubject.onNext(result)
        }
        childFragmentManager.setFragmentResultListener("MonitorDialog", this) { _, result ->
            commitTransferSubject.onNext(result)
        }
        childFragmentManager.setFragmentResultListener("TransferDialogRequest", this) { _, result ->
            transferDialogSubject.onNext(result)
        }
        childFragmentManager.setFragmentResultListener("ConferenceDialogRequest", this) { _, result ->
            conferenceDialogSubject.onNext(result)
        }
    }

    /**
     * Private target of the companion's static forwarder; it only navigates the given controller
     * to the given directions.
     */
    private fun dispatchDialogResult(reason: androidx.navigation.NavController, event: androidx.navigation.NavDirections) {
        reason.navigate(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val newBinding = DialerBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Added without a lifecycle owner, so the callback stays registered until onStop removes
        // it explicitly.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(backPressedCallback)

        // The no-calls view's three actions go to the navigator: asking for permissions and then
        // calling, calling through the system dialer, and opening contacts search.
        compositeDisposable += binding!!.noCallsView.requestPermissionsAndMakeCallStream
            .subscribe { dialerNavigator.requestPermissionsAndMakeCall(it) }
        compositeDisposable.add(
            binding!!.noCallsView.callViaSystemDialerStream
                .subscribe { dialerNavigator.callViaSystemDialer(it) }
        )
        compositeDisposable.add(
            binding!!.noCallsView.navigateToContactsSearchStream
                .subscribe { dialerNavigator.navigateToContactsSearch() }
        )
        // call info buttons (record, mute, transfer, etc)
        val inCallBinding: InCallButtonsView = binding!!.inCallButtons
        // Errors go to asserts.fail. Under Rx rules an error ends that one subscription, and it is
        // rebuilt only by the next onStart.
        compositeDisposable.add(
            dialerPresenter.transferState.subscribe(
                { inCallBinding.setCallTransfer(it) },
                { asserts.fail(it) }
            )
        )
        // distinctUntilChanged passes a value only when it differs from the one before, so equal
        // consecutive values do not reset the buttons.
        compositeDisposable.add(
            dialerPresenter.callStates.distinctUntilChanged().subscribe(
                { inCallBinding.setState(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.hasRingingCalls.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 7),
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.holdActive.distinctUntilChanged().subscribe(
                { inCallBinding.setHoldActive(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.conferenceActive.distinctUntilChanged().subscribe(
                { inCallBinding.setConferenceActive(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.waitingEnabled.subscribe(
                { inCallBinding.setWaitingEnabled(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.numberEnabled.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 8),
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.transferEnabled.distinctUntilChanged().subscribe(
                { inCallBinding.setTransferEnabled(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.callEnabled.distinctUntilChanged().subscribe(
                { inCallBinding.setCallEnabled(it) },
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.holdState.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 1),
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.muteState.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 2),
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.recordState.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 3),
                { asserts.fail(it) }
            )
        )
        compositeDisposable.add(
            dialerPresenter.audioRouteState.distinctUntilChanged().subscribe(
                InCallButtonsUpdater(inCallBinding, 0),
                { asserts.fail(it) }
            )
        )

        // switchMapCompletable disposes the work for the previous call whenever the current call
        // changes, so only the newest call's onCurrentCallChanged keeps running.
        compositeDisposable.add(
            currentCallVm.currentCallStream
                .switchMapCompletable { callController.onCurrentCallChanged(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // Transfer, conference and monitor results all reach onDialogResult. Each of those bundles
        // is also delivered to one specific handler subscribed below.
        compositeDisposable.add(
            Observable.merge(transferDialogResults, conferenceDialogResults, commitTransferResults)
                .subscribe(
                    { dialerPresenter.onDialogResult(it) },
                    { asserts.fail(it) }
                )
        )
        // switchMapSingle means that tapping transfer again, while an earlier dialog Single is
        // still pending, drops the earlier one's result.
        compositeDisposable.add(
            binding!!.inCallButtons.transferStream
                .switchMapSingle { dialerNavigator.openTransferDialog(it) }
                .subscribeBy(onError = logErrors("transfer dialog"))
        )
        compositeDisposable.add(
            transferDialogResults.subscribeBy(
                onError = logErrors("transfer dialog result"),
                onNext = { dialerPresenter.onTransferDialogResult(it) }
            )
        )
        compositeDisposable.add(
            conferenceDialogResults.subscribeBy(
                onError = logErrors("conference dialog result"),
                onNext = { dialerPresenter.onConferenceDialogResult(it) }
            )
        )
        // commitTransfer receives the button stream itself and returns the work to subscribe to;
        // only its errors are handled here.
        compositeDisposable.add(
            dialerPresenter.commitTransfer(binding!!.inCallButtons.commitTransferStream)
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // The dialog's Maybe may complete empty, and empty strings are filtered out, so only a
        // non-empty number starts a call. The switch operators drop a pending dialog or call start
        // when a newer tap arrives.
        compositeDisposable.add(
            binding!!.inCallButtons.newCallStream
                .switchMapMaybe { dialerNavigator.openNewCallDialog(it) }
                .filter { it.isNotEmpty() }
                .switchMapCompletable { callController.startCall(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // concatMapCompletable applies route changes one at a time, in tap order, waiting for each
        // setRoute to complete. No route request is dropped.
        compositeDisposable.add(
            binding!!.inCallButtons.audioRouteStream
                .concatMapCompletable { audioRouteController.setRoute(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // Monitor dialog results are handled here; a newer result disposes any handleMonitorResult
        // still running for an older one.
        compositeDisposable.add(
            commitTransferResults
                .switchMapCompletable { dialerPresenter.handleMonitorResult(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // flatMapSingle lets toggles overlap. Each result sets the video button as its Single
        // succeeds, so the button follows completion order, not tap order.
        compositeDisposable.add(
            binding!!.inCallButtons.videoStream
                .flatMapSingle { callController.toggleVideo(it) }
                .subscribe(
                    { binding!!.inCallButtons.setVideoEnabled(it) },
                    { asserts.fail(it) }
                )
        )
        // Mute, hold and recording toggle values are each passed straight to the call controller.
        compositeDisposable.add(
            binding!!.inCallButtons.muteStream.subscribe { callController.setMuted(it) }
        )
        compositeDisposable.add(
            binding!!.inCallButtons.holdStream.subscribe { callController.setHeld(it) }
        )
        compositeDisposable.add(
            binding!!.inCallButtons.recordingToggledStream.subscribe { callController.setRecording(it) }
        )
        // Answer, call id and drop events from the shared view model are merged into one stream
        // for onCallEvent, in arrival order.
        compositeDisposable.add(
            Flowable.merge(
                callViewModel.answerEvents,
                callViewModel.callIdEvents,
                callViewModel.dropEvents
            ).subscribe { dialerPresenter.onCallEvent(it) }
        )
        // openKeypad returns a Maybe. An empty result leaves the keypad as it is, and a value is
        // passed to keypadView.show.
        compositeDisposable.add(
            binding!!.inCallButtons.keypadOpenedStream
                .switchMapMaybe { keypadVm.openKeypad(it) }
                .subscribe(
                    { binding!!.keypadView.show(it) },
                    { asserts.fail(it) }
                )
        )
        // withLatestFrom pairs each conference tap with the latest transfer state. Taps made
        // before transferState has emitted are dropped.
        compositeDisposable.add(
            binding!!.inCallButtons.conferenceStream
                .withLatestFrom(dialerPresenter.transferState)
                .switchMapCompletable { (_, transferState) -> callController.conference(transferState) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // drop is called for each tap as a side effect of doOnNext. answer is handled the same way
        // just below.
        compositeDisposable.add(
            binding!!.inCallButtons.dropStream
                .doOnNext { callController.drop() }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        compositeDisposable.add(
            binding!!.inCallButtons.answerStream
                .doOnNext { callController.answer() }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // buttonClickStream is subscribed once per filter. Clicks flagged dispatchImmediately go
        // straight on; the rest go through delayedClicks.
        val immediateClicks = binding!!.keypadView.buttonClickStream
            .filter { it.dispatchImmediately }
        val delayedClicks = binding!!.keypadView.buttonClickStream
            .filter { !it.dispatchImmediately }
        // delaySubscription delays the subscribing, not each click. The non-immediate branch
        // starts taking clicks 250 ms after onStart, timed on the ui scheduler, and after that its
        // clicks pass without delay.
        compositeDisposable.add(
            Observable.merge(
                immediateClicks,
                delayedClicks.delaySubscription(250L, TimeUnit.MILLISECONDS, schedulerProvider.ui())
            ).subscribeBy(
                onError = logErrors("keypad click buttons"),
                onNext = { keypadVm.onButtonClick(it) }
            )
        )
        compositeDisposable.add(
            binding!!.keypadView.keyStream.subscribeBy(
                onError = logErrors("dispatch keys"),
                onNext = { keypadVm.dispatchKey(it) }
            )
        )
        // UI actions requested by the keypad view model are carried out by the navigator.
        compositeDisposable.add(
            keypadVm.uiActionStream().subscribeBy(
                onError = logErrors("uiActionStream"),
                onNext = { dialerNavigator.perform(it) }
            )
        )
        compositeDisposable.add(
            binding!!.keypadScreen.textChangesStream.subscribeBy(
                onError = logErrors("input handling"),
                onNext = { keypadVm.onTextChanged(it) }
            )
        )
        // observeState is subscribed several times in onStart: render, mode, DTMF, combine and
        // prefill. The mode subscription after this one maps the mode to the view's action by
        // ordinal position, clamped at Conference's ordinal. Any mode past that position therefore
        // shows the Conference action.
        compositeDisposable.add(
            keypadVm.observeState().subscribeBy(
                onError = logErrors("state change handling"),
                onNext = { binding!!.keypadScreen.render(it) }
            )
        )
        // The keypad's mode sets its keys and side buttons (DTMF: a back button); the keypad shows
        // in place of the call's buttons while it takes digits, not with no calls or in call.
        compositeDisposable.add(
            keypadVm.observeState().map { it.action }.distinctUntilChanged().subscribeBy(
                onError = logErrors("keypad mode"),
                onNext = { action ->
                    binding!!.keypadView.setAction(`KeypadState$Action`.values()[minOf(action.ordinal, `KeypadState$Action`.Conference.ordinal)])
                    // While a call is added the left key has no use: its place stays empty (None), not a blank key.
                    if (action == KeypadMode.AddCall) binding!!.keypadView.setLeftButton(KeypadView.ButtonType.None)
                    // The main button: Call while a call is added, else Drop.
                    binding!!.keypadView.setMiddleButton(if (action == KeypadMode.AddCall) KeypadView.ButtonType.Call else KeypadView.ButtonType.Drop)
                    val callsMode = action == KeypadMode.NoCalls || action == KeypadMode.InCall
                    binding!!.keypadView.show(!callsMode)
                    binding!!.inCallButtons.visibility = if (callsMode) View.VISIBLE else View.INVISIBLE
                }
            )
        )
        // Only a changed dtmf value is sent, and a new value disposes any sendDtmf still running.
        // Example: the values a, a, b send a once and then b.
        compositeDisposable.add(
            keypadVm.observeState()
                .map { it.dtmf }
                .distinctUntilChanged()
                .switchMapCompletable { callController.sendDtmf(it) }
                .subscribeBy(onError = logErrors("DTMF processing"))
        )
        compositeDisposable.add(
            callViewModel.updateText.subscribe { binding!!.keypadScreen.setText(it) }
        )
        compositeDisposable.add(
            binding!!.keypadView.toneStream.subscribeBy(
                onError = logErrors("tone commands"),
                onNext = { keypadVm.playTone(it) }
            )
        )
        compositeDisposable.add(
            keypadVm.getDialState().subscribe { binding!!.noCallsView.setDialState(it) }
        )
        // replay(1).refCount() shares one upstream subscription among the three users of callInfo
        // and hands a late subscriber the latest info. When onStop disposes all three, the
        // upstream is released, and the next start subscribes anew.
        val callInfo = dialerPresenter.callInfo.replay(1).refCount()
        compositeDisposable.add(
            callInfo.subscribeBy(
                onError = logErrors("call info view"),
                onNext = { binding!!.callInfoView.render(it) }
            )
        )
        // Monitor taps from both the info view and the panel open the monitor dialog. A new tap
        // disposes any opening still running.
        compositeDisposable.add(
            Observable.merge(
                binding!!.callInfoView.monitorStream,
                binding!!.callInfoPanel.monitorStream
            )
                .switchMapCompletable { dialerNavigator.openMonitorDialog(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // flatMapCompletable starts a call for every new-call result, and these calls may overlap.
        compositeDisposable.add(
            newCallResults
                .flatMapCompletable { dialerPresenter.makeCall(it) }
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // Infos without an image are skipped, and the same image is not loaded twice in a row.
        // switchMap drops a previous load when a different image arrives.
        compositeDisposable.add(
            callInfo.mapNotNull { it.image }
                .distinctUntilChanged()
                .switchMap { callController.loadImage(it) }
                .subscribeBy(
                    onError = logErrors("call image view"),
                    onNext = { binding!!.callInfoView.setImage(it) }
                )
        )
        // Both info presenters' bindings run together. mergeWith ends on the first error from
        // either, and that error goes to asserts.fail.
        compositeDisposable.add(
            binding!!.callInfoView.presenter.bindViews()
                .mergeWith(binding!!.callInfoPanel.presenter.bindViews())
                .subscribeBy(onError = { asserts.fail(it) })
        )
        // An add-contact tap made before callInfo has emitted is dropped. Later taps get the
        // latest info through the replay.
        compositeDisposable.add(
            Observable.merge(
                binding!!.callInfoView.addContactClickedStream,
                binding!!.callInfoPanel.addContactClickedStream
            )
                .withLatestFrom(callInfo)
                .subscribe { (_, info) -> dialerNavigator.addContact(info) }
        )
        // The no-calls view is GONE while there are calls and VISIBLE when there are none.
        compositeDisposable.add(
            dialerPresenter.hasCalls.distinctUntilChanged()
                .subscribe { binding!!.noCallsView.visibility = if (it) View.GONE else View.VISIBLE }
        )
        compositeDisposable.add(
            binding!!.callListView.itemClicks.subscribe { dialerPresenter.selectCall(it) }
        )
        // current is an Optional, and an empty one is passed as null, so the list marks no current
        // call.
        compositeDisposable.add(
            dialerPresenter.callListState.subscribe { (calls, current) -> ListedCall.show(binding!!.callListView.callListAdapter, calls, current.orElse(null)) }
        )
        // Once both sides have emitted, update receives the newest keypad state and whether there
        // are no calls, each time either side emits.
        compositeDisposable.add(
            Observables.combineLatest(
                keypadVm.observeState(),
                dialerPresenter.hasCalls.distinctUntilChanged().map { !it }.distinctUntilChanged()
            ).subscribe { (state, noCalls) -> keypadVm.update(state, noCalls) }
        )

        // If onStop clears this subscription before any state arrives, fragmentParamShown stays
        // false. The next start with the number then tries again.
        if (fragmentParam.length > 0 && !fragmentParamShown) {
            // The first emitted state signals that keypadVm is ready; only then is the prefilled
            // number pushed, once; later starts keep the typed input.
            compositeDisposable.add(
                keypadVm.observeState()
                    .firstOrError()
                    .subscribe { _ -> keypadVm.setInput(fragmentParam); fragmentParamShown = true }
            )
        }
    }

    override fun onStop() {
        // clear, unlike dispose, leaves compositeDisposable able to take the next onStart's
        // subscriptions.
        compositeDisposable.clear()
        backPressedCallback.remove()
        super.onStop()
    }

    companion object {
        /**
         * Log tag used by setArguments when it records the received and sanitized number.
         */
        @JvmField
        val TAG = "Softclient." + "DialerFragment"

        /** Navigates [navController] to [event] for the dialer's dialog results (DialerEventRunnable). */
        @JvmStatic
        fun dispatchDialogResult(
            fragment: DialerFragment,
            navController: androidx.navigation.NavController,
            event: androidx.navigation.NavDirections,
        ) = fragment.dispatchDialogResult(navController, event)
    }
}

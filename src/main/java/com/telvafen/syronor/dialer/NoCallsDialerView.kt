package com.telvafen.syronor.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.telvafen.syronor.Logger
import com.telvafen.syronor.databinding.KeypadBinding
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.dialer.keypad.setLeftButton
import com.telvafen.syronor.dialer.keypad.setMiddleButton
import com.telvafen.syronor.dialer.keypad.setRightButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import util.observerFor
import app.shared.addLifecycleObserver
import app.subjects.ChangeSubject

@AndroidEntryPoint
class NoCallsDialerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
        DefaultLifecycleObserver {
    companion object {
        private val TAG = "VoipApp." + "NoCallsDialerView"
    }
    
    @Inject
    lateinit var log: Logger

    /** Hilt's view injection (its generated base is not here): the logger from the app's component. */
    init {
        log = ((context.applicationContext as app.desktop.BaseApplication).getComponent() as app.desktop.AppComponent).loggerProvider.get() as Logger
    }
    
    private val disposables = CompositeDisposable()
    
    /**
     * Relays stay private; callers only see the read-only streams so events are emitted from this
     * view alone.
     */
    private val requestPermissionsAndMakeCallRelay: PublishSubject<Any> = PublishSubject.create()
    
    val requestPermissionsAndMakeCallStream: Observable<Any> = requestPermissionsAndMakeCallRelay
    
    
    private val callViaSystemDialerRelay: PublishSubject<Any> = PublishSubject.create()
    
    val callViaSystemDialerStream: Observable<Any> = callViaSystemDialerRelay
    
    
    private val navigateToContactsSearchRelay: PublishSubject<Any> = PublishSubject.create()
    
    val navigateToContactsSearchStream: Observable<Any> = navigateToContactsSearchRelay
    
    /**
     * Lazy because the view-tree owner is only attached once the view is in a hierarchy; resolving
     * it during construction would fail requireNotNull.
     */
    val vm by lazy {
        ViewModelProvider(requireNotNull(findViewTreeViewModelStoreOwner()))[KeypadFragmentViewModel::class.java]
    }
    
    val binding = KeypadBinding.inflate(LayoutInflater.from(context), this, true)
    
    fun makeLoggingObserver(debugName: String) = observerFor(context, log, debugName)
    
    init {
        with(binding) {
            keypadView.setLeftButton(leftButtonType = KeypadView.ButtonType.Search)
            keypadView.setMiddleButton(middleButtonType = KeypadView.ButtonType.Call)
            keypadView.setRightButton(rightButtonType = KeypadView.ButtonType.Clear)
        }
        // Layout previews have no lifecycle owner or Hilt graph, so registration is skipped in
        // edit mode and none of the subscriptions below ever run there.
        if (! isInEditMode) addLifecycleObserver(context, this)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        // Forces the view model to be created.
        ::vm.get()
        disposables += vm.profileState.subscribe(SwitchConsumer(3, this))
        val binding = binding
        // withLatestFrom pairs each click with the latest hold state (the typed number): clicks
        // before the first hold state are dropped, and a change of the number replays no click.
        disposables.add(
                binding.keypadView.buttonClickStream.withLatestFrom(vm.holdStream)
                        .doOnNext(KeypadActionHandler(this))
                        .subscribeBy(onError = makeLoggingObserver("make call"))
        )
        // Each updater is told which stream feeds it by its index, 0 to 5 in subscription order;
        // changing an index changes which update path runs.
        disposables.add(vm.statusStream.subscribeBy(
                onError = makeLoggingObserver("call results"),
                onNext = NoCallsDialerUpdater(this, 0)
        ))
        disposables.add(vm.telephonyStream.subscribeBy(
                onError = makeLoggingObserver("status text"),
                onNext = NoCallsDialerUpdater(this, 1)
        ))
        val keypadView = binding.keypadView
        disposables.add(keypadView.toneStream.subscribeBy(
                onError = makeLoggingObserver("tone"),
                onNext = NoCallsDialerUpdater(this, 2)
        ))
        disposables.add(keypadView.keyStream.subscribeBy(
                onError = makeLoggingObserver("dispatch"),
                onNext = NoCallsDialerUpdater(this, 3)
        ))
        disposables.add(binding.keypadScreen.textChangesStream.subscribeBy(
                onError = makeLoggingObserver("input"),
                onNext = NoCallsDialerUpdater(this, 4)
        ))
        disposables.add(vm.holdStream.subscribeBy(
                onError = makeLoggingObserver("state"),
                onNext = NoCallsDialerUpdater(this, 5)
        ))
    }
    
    override fun onStop(owner: LifecycleOwner) {
        // clear rather than dispose keeps the container reusable, so a later onStart can subscribe
        // again after a stop.
        disposables.clear()
    }
    
    /**
     * Goes through the view model, so it requires the view to already be attached to a view-tree
     * owner.
     */
    fun setText(input: String) {
        vm.startSubject.onNext(input)
    }
    
    /**
     * The keypad's dial state (from KeypadVm.getDialState) while the no-calls keypad shows: the
     * number it holds goes into the field.
     */
    fun setDialState(state: Any?) {
        if (state is String) binding.keypadScreen.setText(state)
    }

    /**
     * What the keypad's buttons and the view model's call results ask for, pushed with l(): the
     * search button (contacts search), a number to call through the system dialer (emergency
     * numbers), and a number with its name to call here once the permissions are granted.
     */
    val createCallRequests = ChangeSubject()
    val numberRequests = ChangeSubject()
    val pressedButtons = ChangeSubject()

    /**
     * The keypad as the updaters reach it: the number screen, and the line under the number that
     * shows the number's warning (not a number, not a valid extension or voice access number).
     */
    val keypadView by lazy { KeypadParts(binding.keypadScreen, binding.keypadScreen.bindings.statusText) }

    class KeypadParts(@JvmField val screen: com.telvafen.syronor.dialer.keypad.KeypadScreen, @JvmField val voiceAccessLabel: android.widget.TextView)

    init {
        // Kept for the view's whole life, like the relays they feed.
        createCallRequests.subscribe { navigateToContactsSearchRelay.onNext(it) }
        numberRequests.subscribe { callViaSystemDialerRelay.onNext(it) }
        pressedButtons.subscribe { requestPermissionsAndMakeCallRelay.onNext(it) }
    }

}

/*
 * Shows a duration spinner with save and cancel buttons, either inside a MaterialAlertDialog or,
 * when showsDialog is false, as an embedded view. Its services are injected by hand from the
 * generated component, and its context is wrapped for that component. createDialog pushes the view
 * binding into a BehaviorSubject, and onCreateView pushes the binding and both buttons into their
 * subjects. Because these subjects replay their latest value, the streams subscribed in onStart
 * still receive them. onStart combines the subjects with profile and presence updates and sends
 * spinner selections, save clicks and cancel clicks to TemporaryStatusConsumer instances, keeping
 * every subscription in disposables.
 */
package com.telvafen.syronor.forwarding.fwprofileslist

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.util.asserts.Asserts
import app.managers.ComponentManager as ComponentManagers
import app.managers.FragmentContextWrapper
import app.desktop.FragmentComponent
import app.desktop.LogLevel
import databinding.DialogBinding
import app.dialog.BaseLoggingFragment
import app.forwarding2.ForwardingCallbacks
import app.base.DialogShowListener
import app.base.TemporaryStatusArgs
import app.base.TemporaryStatusConsumer
import app.base.TemporaryStatusViewModel
import app.base.ViewDisabler
import app.base.ViewMapper
import io.reactivex.rxjava3.core.Observable
import app.rx.ResultObserver
import app.rx.ObserverAdapter as ObserverWrapper
import app.callflow.PresenceRepository
import app.tuple.TupleFactory
import app.util.ContextUtil as ContextFixes
import io.reactivex.rxjava3.exceptions.Exceptions
import app.util.RxUtils
import app.util.FragmentPreconditions as StateChecks
import app.shared.ViewFinder
import app.shared.combine
import app.shared.plusAssign
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Function
import android.widget.Spinner

class TemporaryStatusDialog : BaseLoggingFragment(true) {

    /**
     * Assigned only in inject(), so reading any of these four before the first onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fwProfileService: PresenceRepository
    lateinit var softKeyboardHelper: SoftKeyboardHelper
    lateinit var profileRegistry: ProfileRegistry
    lateinit var asserts: Asserts

    /**
     * Created once by initializeComponentContext around the base context; from then on getContext
     * returns it.
     */
    var contextWrapper: FragmentContextWrapper? = null
    var contextFixDisabled: Boolean = false
    /**
     * Both onAttach overloads call inject, and on attaching to an activity both run, so this flag
     * limits the component lookups to one pass.
     */
    var injected: Boolean = false

    /**
     * Scoped to the parent fragment, so the view model is shared with it; the first access throws
     * IllegalStateException if there is no parent fragment.
     */
    val viewModel: TemporaryStatusViewModel by viewModels(::requireParentFragment)


    /**
     * Read from the arguments in onCreate and left at its initial value when arguments are
     * missing.
     */
    var requestKey: String = ""

    /**
     * A binding or button pushed from createDialog or onCreateView, which run before onStart, is
     * replayed to the streams subscribed there.
     */
    private val spinnerEvents = BehaviorSubject.create<DialogBinding>()
    private val secondButtonEvents = BehaviorSubject.create<Button>()
    private val firstButtonEvents = BehaviorSubject.create<Button>()

    /** The save (positive) button of the dialog, once shown. */
    val mySubject1: BehaviorSubject<Button> get() = secondButtonEvents

    /** The cancel (negative) button of the dialog, once shown. */
    val mySubject2: BehaviorSubject<Button> get() = firstButtonEvents

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // On the first attach the wrapper is still null and the check passes; a later attach must
        // come from the same activity the wrapper was built for.
        StateChecks.check(
            wrapper == null || ComponentManagers.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    fun inject() {
        if (!injected) {
            injected = true
            val component = (generatedComponent() as FragmentComponent).appComponent
            logger = component.loggerProvider.get() as Logger
            fwProfileService = component.fwProfileServiceProvider.get() as PresenceRepository
            softKeyboardHelper = component.softKeyboardHelperProvider.get() as SoftKeyboardHelper
            profileRegistry = component.profileRegistryProvider.get() as ProfileRegistry
            asserts = component.assertsProvider.get() as Asserts
        }
    }

    fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextFixes.isDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While detached, returns null unless ContextFixes reported the fix disabled; in that case
        // the wrapper is created or reused and returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloned so that views inflated through layoutInflater get the FragmentContextWrapper as
        // their context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments there is no request key, so the failure is reported and the dialog
        // dismissed before TemporaryStatusArgs is read.
        if (arguments == null) {
            asserts.fail(logTag, "no arguments")
            dismiss()
            return
        }
        val args = TemporaryStatusArgs.fromBundle(arguments)
        requestKey = args.requestKey
    }

    override fun createDialog(): Dialog {
        if (logger.minLevel <= LogLevel.Debug)
            logger.sink.write(LogLevel.Debug, logTag, "creating the dialog")

        val binding = DialogBinding.bind(layoutInflater.inflate(2131558488, null, false))
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setNegativeButton(2132017237, null)
            .setPositiveButton(2132017361, null)
            .create()
        dialog.setOnShowListener(DialogShowListener(this, dialog))
        binding.input.isEnabled = false
        val adapter = ArrayAdapter.createFromResource(requireContext(), 2130903058, 2131558574)
        binding.durationSpinner.adapter = adapter
        // Only the binding is pushed here, so in dialog mode the onStart streams that also need a
        // button stay silent until a button is pushed into mySubject1 or mySubject2.
        spinnerEvents.onNext(binding)

        return dialog
    }

    @Override
    override fun onStart() {
        super.onStart()

        val currentStateChanges = profileRegistry.observeProfiles()

        // combineLatest waits until profiles, binding and save button have each emitted once, then
        // passes a fresh triple to ViewDisabler whenever any of them emits.
        disposables += Observable.combineLatest(
            currentStateChanges,
            spinnerEvents,
            secondButtonEvents,
            TupleFactory.TRIPLE
        ).subscribe(ViewDisabler)

        disposables += spinnerEvents
            .switchMap(stream<DialogBinding, Any>(ViewMapper.spinnerItemSelections))
            .subscribe(TemporaryStatusConsumer(this, 1))

        val spinners = spinnerEvents.map(value<DialogBinding, Spinner>(ViewMapper.spinners))
        disposables += Observable.combineLatest(
            spinners,
            secondButtonEvents,
            fwProfileService.observePresence(),
            TupleFactory.TRIPLE
        ).subscribe(TemporaryStatusConsumer(this, 2))

        // Pairs each save click with the latest binding: a click after binding B was pushed gives
        // (B, click), which RxUtils.flatMapWith processes together with ForwardingCallbacks.
        val selections = RxUtils.flatMapWith(
            Observable.combineLatest(spinnerEvents, secondButtonEvents.switchMap(stream<Button, Any>(ViewMapper.viewClicks)), TupleFactory.PAIR),
            ForwardingCallbacks(2, this)
        )
        val resultObserver = ResultObserver(TemporaryStatusConsumer(this, 4))
        // failures while subscribing surface as a NullPointerException carrying the cause
        try {
            selections.subscribe(ObserverWrapper(0, resultObserver))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // throwIfFatal rethrows fatal errors such as VirtualMachineError unwrapped, so only
            // the remaining throwables are wrapped.
            Exceptions.throwIfFatal(e)
            val wrapped = NullPointerException("subscribeActual failed")
            wrapped.initCause(e)
            throw wrapped
        }
        // Added only after subscribe succeeds, so a failing subscribe leaves nothing in
        // disposables; otherwise it is disposed together with the other subscriptions.
        disposables += resultObserver

        // Clicks come from the newest cancel button only, go through combine with the latest
        // binding, and reach the consumer with argument 0.
        disposables += firstButtonEvents
            .switchMap(stream<Button, Any>(ViewMapper.viewClickEvents))
            .combine(spinnerEvents)
            .subscribe(TemporaryStatusConsumer(this, 0))
    }

    /** A ViewMapper kind that maps each value to a stream (spinner selections, clicks). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any, R : Any> stream(mapper: ViewMapper) = mapper as Function<T, Observable<R>>

    /** A ViewMapper kind that maps each value to one value (the spinner of a binding). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any, R : Any> value(mapper: ViewMapper) = mapper as Function<T, R>

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? {
        // In dialog mode the dialog from createDialog supplies the view, so null is returned and
        // nothing is pushed from here.
        if (!showsDialog) {
            if (logger.minLevel <= LogLevel.Debug)
                logger.sink.write(LogLevel.Debug, logTag, "creating the view")
            val contentView: View = layoutInflater.inflate(2131558487, container, false)
            // id of the view being looked up, reported if it is missing
            var missingId = 2131361982
            // Lookups run in the order cancel, save, binding container, LinearLayout. missingId is
            // set before each of the first three and after the last one fails, so the thrown
            // message always names the first missing view.
            val cancelButton = ViewFinder.findChildViewById(contentView, 2131361982) as Button?
            if (cancelButton != null) {
                missingId = 2131362028
                val saveButton = ViewFinder.findChildViewById(contentView, 2131362028) as Button?
                if (saveButton != null) {
                    missingId = 2131362123
                    val bindingView = ViewFinder.findChildViewById(contentView, 2131362123)
                    if (bindingView != null) {
                        // This binding is made from the container found inside the content view,
                        // whereas createDialog binds a separately inflated layout.
                        val binding = DialogBinding.bind(bindingView)
                        if ((ViewFinder.findChildViewById(contentView, 2131362514) as LinearLayout?) != null) {
                            // The LinearLayout is only checked for presence; the RelativeLayout
                            // root is what gets returned.
                            val layout = contentView as RelativeLayout
                            // Both buttons are pushed before the binding, so every subject already
                            // holds a value by the time onStart subscribes.
                            secondButtonEvents.onNext(saveButton)
                            firstButtonEvents.onNext(cancelButton)
                            binding.input.isEnabled = false
                            val adapter = ArrayAdapter.createFromResource(requireContext(), 2130903058, 2131558574)
                            binding.durationSpinner.adapter = adapter
                            spinnerEvents.onNext(binding)
                            return layout
                        }
                        missingId = 2131362514
                    }
                }
            }
            val resourceName = contentView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return null
    }
}

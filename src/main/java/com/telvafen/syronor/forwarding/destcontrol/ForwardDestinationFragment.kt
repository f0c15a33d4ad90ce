/*
 * A screen where the user picks a forwarding mode and destination for one forwarding profile. On
 * attach, its own context wrapper and component manager supply a logger and a
 * ForwardDestinationService. In onCreateView every required child view is looked up and built into
 * a binding, which lives until onDestroyView clears it. onViewCreated wires the listeners and
 * seeds the view model from the navigation args, and onStart subscribes to the service
 * controller's state stream and to root clicks. A spinner selection reaches onForwardModeSelected,
 * which updates the view model and redraws the mode's sections and the no-answer switch.
 */
package com.telvafen.syronor.forwarding.destcontrol

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.blocklist.NumberType
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.forwarding.DestinationViewModelLazy
import app.dispatch3.PipelineStep
import app.dispatch4.ErrorDialogs
import app.forwarding.DestinationMapper
import app.forwarding.ForwardArgsMarker
import app.forwarding.ForwardDestinationFragmentArgs
import app.forwarding.ForwardServiceHolder
import app.forwarding.ForwardDestinationService
import app.forwarding.ForwardDestinationViewModel
import app.forwarding.ForwardModesMapper
import app.forwarding.ForwardNavClickListener
import app.forwarding.ForwardOptionListener
import app.forwarding.ForwardServiceProvider
import app.forwarding.ForwardStateConsumer
import app.contract.FwFragmentContract
import app.forwarding.FwdModeAdapter
import app.forwarding.SpinnerSelectionListener
import app.forwarding.databinding.FragmentForwardDestinationBinding
import app.rx.MappedObservable
import app.rx.MappingObserver
import app.rx.ObserverAdapter
import app.rx.ResultObserver
import app.rx.RxSchedulers
import app.rx.SourceObservable
import app.shared.ViewFinder as ChildViews
import app.shared.ClickObservables
import app.shared.Disposables
import app.shared.RxPlugins
import app.shared.createUnsafeLazy
import app.tasks.TextChangeWatcher
import app.util.ContextUtil
import io.reactivex.rxjava3.exceptions.Exceptions
import app.util.FragmentPreconditions
import app.util.ViewModelFactoryHelper
import app.forwarding.DestinationArgsLazy

import com.google.android.material.switchmaterial.SwitchMaterial
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R

class ForwardDestinationFragment : BaseLogFragment(2131362306), FwFragmentContract {
    /**
     * Returns null only while there is no host context and contextReady is false. Otherwise it
     * builds the wrapper on first call and returns the FragmentContextWrapper rather than the host
     * context. Once contextReady is true, the wrapper is returned even if the host context is
     * gone.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        } else {
            initComponentContext()
            return componentContext
        }
    }

    /**
     * Wraps the superclass default factory through ViewModelFactoryHelper, and this combined
     * factory is what view model lookups for this fragment receive.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Both onAttach overloads build the wrapper before injecting, and the injected flag keeps a
     * second onAttach from injecting twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On first attach the wrapper is null and the check passes. Later, the wrapper must unwrap
        // to this same activity, or FragmentPreconditions.check fails with the message below.
        val wrapper = componentContext
        FragmentPreconditions.check(
            wrapper == null || ComponentManager.unwrap(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectFragment()
    }

    /**
     * Resolved on first read of value. onViewCreated reads fwProfileId, fwDestState and fwDestType
     * from it.
     */
    val navArgs: DestinationArgsLazy<ForwardDestinationFragmentArgs> = DestinationArgsLazy(
        ForwardDestinationFragmentArgs::class, ForwardServiceProvider(this, 4)
    )
    /**
     * Built from three ForwardServiceProvider suppliers. The viewModel property reads its value,
     * so the view model is created on first access.
     */
    val viewModelLazy10: DestinationViewModelLazy<ForwardDestinationViewModel> = DestinationViewModelLazy(
        ForwardDestinationViewModel::class, ForwardServiceProvider(this, 1),
        ForwardServiceProvider(this, 3), ForwardServiceProvider(this, 2)
    )
    val viewModel: ForwardDestinationViewModel
        get() = viewModelLazy10.value

    //Hilt Starts Here
    var componentContext: FragmentContextWrapper? = null
    /**
     * Set from ContextUtil.isValid when the wrapper is first built. getContext combines it with
     * the host context to decide whether to return null.
     */
    var contextReady = false
    /**
     * Volatile so that the unlocked first null test in generatedComponent sees a manager published
     * by another thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    /**
     * Set before the injection work, so injectFragment's body runs at most once across both
     * onAttach overloads.
     */
    var injected = false

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper even if the host context
     * changes, which is why onAttach(Activity) checks that the activity still matches.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            contextReady = ContextUtil.isValid(super.getContext())
        }
    }

    /**
     * Fetches the logger and the destination service from the app component reached through
     * generatedComponent. Because repository is lateinit, reading service before this has run
     * throws UninitializedPropertyAccessException.
     */
    fun injectFragment() {
        if (!injected) {
            injected = true
            val appComponent = (this.generatedComponent() as ForwardArgsMarker as FragmentComponent).appComponent
            this.logger = appComponent.loggerProvider.get() as Logger
            this.repository = appComponent.forwardServiceProvider.get() as ForwardDestinationService
        }
    }

    /**
     * Double-checked creation: the outer test skips the lock once a manager exists, and the inner
     * test, under componentLock, keeps two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Clones the inflater with a FragmentContextWrapper, so views inflated for this fragment get a
     * context tied to the fragment rather than the plain one from super.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        val context = FragmentContextWrapper(inflater, this)
        return inflater.cloneInContext(context)
    }
    //Hilt Ends Here

    var binding: FragmentForwardDestinationBinding? = null

    /**
     * Created on first read. onStart casts its value to ForwardServiceHolder and uses its
     * service's controller state stream.
     */
    val presenterLazy = createUnsafeLazy(
        ForwardServiceProvider(this, 0)
    )
    lateinit var repository: ForwardDestinationService

    /** The service the view model's holder wraps: the injected destination service. */
    val service: ForwardDestinationService get() = repository
    /**
     * Assigned in onViewCreated, so it cannot be read before the view has been created.
     */
    lateinit var fwdModeAdapter: FwdModeAdapter

    /**
     * Inflates the layout, then looks up each required child in order. A null lookup makes the
     * labeled run return early, and the code after the block reports the failing lookup by
     * resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_forward_destination, container, false)

        // missingId is reassigned just before each lookup, so after an early return it holds the
        // value paired with the lookup that failed. For example, if numberEdit is missing, the
        // value set just before that lookup is reported.
        var missingId = 2131361976
        run lookup@{
            val back = ChildViews.find(view, R.id.back) as Button? ?: return@lookup
            missingId = 2131361982
            val cancel = ChildViews.find(view, R.id.cancel) as Button? ?: return@lookup
            missingId = 2131362205
            val editTextView = ChildViews.find(view, R.id.numberEdit) as EditText? ?: return@lookup
            missingId = 2131362277
            val twTypePlaceHolder = ChildViews.find(view, R.id.twTypePlaceHolder) as TextView? ?: return@lookup
            missingId = 2131362278
            val twWarningPlaceHolder =
                ChildViews.find(view, R.id.twWarningPlaceHolder) as TextView? ?: return@lookup
            missingId = 2131362307
            val inputPeer1 = ChildViews.find(view, R.id.inputPeer1) as Spinner? ?: return@lookup
            missingId = 2131362321
            val layoutExtension =
                ChildViews.find(view, R.id.layoutExtension) as RelativeLayout? ?: return@lookup
            missingId = 2131362322
            val layoutExtensionNumber =
                ChildViews.find(view, R.id.layoutExtensionNumber) as LinearLayout? ?: return@lookup
            missingId = 2131362323
            val llExternalNumber =
                ChildViews.find(view, R.id.llExternalNumber) as LinearLayout? ?: return@lookup
            missingId = 2131362324
            val layoutExtensionMobile =
                ChildViews.find(view, R.id.layoutExtensionMobile) as RelativeLayout? ?: return@lookup
            missingId = 2131362325
            val inputNumberDisplay =
                ChildViews.find(view, R.id.inputNumberDisplay) as LinearLayout? ?: return@lookup
            missingId = 2131362326
            val inputAreaExt = ChildViews.find(view, R.id.inputAreaExt) as LinearLayout? ?: return@lookup
            missingId = 2131362373
            // These four lookups only check that the views are present. They are not passed to the
            // binding, but a missing one still fails view creation.
            ChildViews.find(view, R.id.ibExtension) as ImageView? ?: return@lookup
            missingId = 2131362374
            ChildViews.find(view, R.id.ibMobile) as ImageView? ?: return@lookup
            missingId = 2131362514
            ChildViews.find(view, R.id.llAdd) as LinearLayout? ?: return@lookup
            missingId = 2131362530
            ChildViews.find(view, R.id.llCalc) as RelativeLayout? ?: return@lookup
            missingId = 2131362776
            val swCallFwSwitch = ChildViews.find(view, R.id.swCallFwSwitch) as SwitchMaterial? ?: return@lookup
            missingId = 2131362942
            val twSwitchTitle = ChildViews.find(view, R.id.twSwitchTitle) as TextView? ?: return@lookup
            missingId = 2131362943
            val twSwitchDescription =
                ChildViews.find(view, R.id.twSwitchDescription) as TextView? ?: return@lookup
            missingId = 2131362987
            val twWarning = ChildViews.find(view, R.id.twWarning) as TextView? ?: return@lookup
            missingId = 2131363116
            val swBusySwitch = ChildViews.find(view, R.id.swBusySwitch) as SwitchMaterial? ?: return@lookup
            missingId = 2131363149
            val swNoAnswerSwitch =
                ChildViews.find(view, R.id.swNoAnswerSwitch) as SwitchMaterial? ?: return@lookup
            // The root is cast to RelativeLayout, so the layout's root must be one, or this throws
            // ClassCastException.
            binding =
                FragmentForwardDestinationBinding(
                    view as RelativeLayout,
                    back,
                    cancel,
                    editTextView,
                    twTypePlaceHolder,
                    twWarningPlaceHolder,
                    inputPeer1,
                    layoutExtension,
                    layoutExtensionNumber,
                    llExternalNumber,
                    layoutExtensionMobile,
                    inputNumberDisplay,
                    inputAreaExt,
                    swCallFwSwitch,
                    twSwitchTitle,
                    twSwitchDescription,
                    twWarning,
                    swBusySwitch,
                    swNoAnswerSwitch
                )
            // Returns straight out of onCreateView from inside the run block, so only a failed
            // lookup falls through to the throw.
            return view
        }
        // The id is turned into its resource name for the message, and the fragment never gets a
        // binding with a missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! in this class assumes a call between onCreateView and here; after this
        // line such calls throw NullPointerException.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Spinner selections reach onForwardModeSelected through SpinnerSelectionListener.
        val listener = SpinnerSelectionListener(0, this::onForwardModeSelected)
        binding!!.inputPeer1.onItemSelectedListener = listener

        binding!!.swNoAnswerSwitch.setOnCheckedChangeListener(
            ForwardOptionListener(this, 0)
        )
        binding!!.swCallFwSwitch.setOnCheckedChangeListener(
            ForwardOptionListener(this, 1)
        )
        binding!!.swBusySwitch.setOnCheckedChangeListener(
            ForwardOptionListener(this, 2)
        )
        binding!!.numberEdit.addTextChangedListener(
            TextChangeWatcher(this, 1)
        )
        binding!!.layoutExtensionMobile.setOnClickListener(
            ForwardNavClickListener(this, 0)
        )
        // Starts with an empty mode list, and nothing in this method fills it, so the spinner
        // shows no modes until something else sets them.
        fwdModeAdapter = FwdModeAdapter()
        fwdModeAdapter.modes = emptyList()
        binding!!.inputPeer1.adapter = fwdModeAdapter
        binding!!.layoutExtension.setOnClickListener(
            ForwardNavClickListener(this, 1)
        )
        binding!!.cancel.setOnClickListener(
            ForwardNavClickListener(this, 2)
        )
        // Runs on every view creation, so each new view starts from the args state rather than
        // whatever the view model held before. The state is stored first and then pushed into
        // mutableState so its observers see it.
        val viewModel = this.viewModel
        viewModel.selectedIndex = navArgs.value.fwProfileId
        val fwState = navArgs.value.fwDestState
        viewModel.state = fwState
        viewModel.mutableState.value = viewModel.state
        viewModel.destType = navArgs.value.fwDestType

        //Update Layout
        initUIForNewSelection(navArgs.value.fwDestState.mode, navArgs.value.fwDestType)
    }

    override fun onStart() {
        super.onStart()
        val presenter = presenterLazy.value as ForwardServiceHolder
        val type = this.viewModel.destType
        // The controller's state stream passes through MOBILE_CHECK, then through a PipelineStep
        // carrying the destination type and presenter, and each result is mapped by
        // ForwardModesMapper(this, 0).
        val stateStream = presenter.service.controller.observeState()

        val observable = MappedObservable(
            SourceObservable(stateStream)
                .chain(DestinationMapper.MOBILE_CHECK)
                .chain(PipelineStep(type, 2, presenter)),
            2,
            ForwardModesMapper(this, 0)
        )

        val composite = this.disposables
        // Arguments follow the onNext, onError, onComplete order: consumer 0 takes values,
        // consumer 1 takes errors, and completion does nothing. Each onStart adds a new
        // subscription to disposables.
        val disposable = observable.subscribe(
            ForwardStateConsumer(this, 0),
            ForwardStateConsumer(this, 1),
            RxSchedulers.EMPTY_ACTION
        )
        Disposables.add(composite, disposable)

        // Clicks on the root view are mapped by ForwardModesMapper(this, 1) and delivered through
        // ResultObserver to ForwardStateConsumer(this, 3).
        val clicks = ClickObservables.clicks(binding!!.root)
        val mapper = ForwardModesMapper(this, 1)
        val consumer = ForwardStateConsumer(this, 3)

        val observer = ResultObserver(consumer)

        // A NullPointerException passes through unchanged and fatal errors are rethrown by
        // throwIfFatal. Any other failure in subscribe is reported to RxPlugins.onError and
        // wrapped in a NullPointerException with the original as cause. The outer block then
        // rethrows that wrapper as is. Example: an IllegalStateException from subscribe is
        // reported once and reaches the caller as a NullPointerException whose cause is that
        // exception.
        try {
            val adapter = ObserverAdapter(0, observer)
            try {
                clicks.subscribe(MappingObserver(adapter, mapper, 0))
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxPlugins.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
        // Added only after subscribe returns, so if subscribe throws the observer is never
        // tracked.
        composite.add(observer)
    }

    /**
     * updateSwitchState, reached through initUIForNewSelection, reads the mode from
     * viewModel.state rather than from this argument. The switch therefore follows whatever
     * setForwardMode leaves in that state.
     */
    fun onForwardModeSelected(mode: FwdMode) {
        viewModel.setForwardMode(mode)
        initUIForNewSelection(mode, viewModel.destType)
    }

    /**
     * inputNumberDisplay is hidden first and shown again only for the mobile or external-number
     * modes when the type is AwayExternal. Each branch sets all five sections, so nothing stays
     * visible from the previous mode. Example: going from IDX_EXTENSION to IDX_MY_MOBILE hides
     * layoutExtension and inputAreaExt and shows llExternalNumber.
     */
    fun initUIForNewSelection(mode: FwdMode, type: ForwardDestinationType) {
        binding!!.inputNumberDisplay.visibility = View.GONE
        when (mode) {
            FwdMode.IDX_MY_VOICE_MAIL, FwdMode.IDX_SEND_BUSY -> {
                this.binding!!.layoutExtension.visibility = View.GONE
                this.binding!!.layoutExtensionMobile.visibility = View.GONE
                this.binding!!.layoutExtensionNumber.visibility = View.GONE
                this.binding!!.llExternalNumber.visibility = View.GONE
                this.binding!!.inputAreaExt.visibility = View.GONE
            }
            FwdMode.IDX_EXTENSION -> {
                this.binding!!.layoutExtension.visibility = View.VISIBLE
                this.binding!!.layoutExtensionMobile.visibility = View.GONE
                this.binding!!.layoutExtensionNumber.visibility = View.GONE
                this.binding!!.llExternalNumber.visibility = View.GONE
                this.binding!!.inputAreaExt.visibility = View.VISIBLE
            }
            FwdMode.IDX_SYSTEM_EXTENSION -> {
                this.binding!!.layoutExtension.visibility = View.GONE
                this.binding!!.layoutExtensionMobile.visibility = View.VISIBLE
                this.binding!!.layoutExtensionNumber.visibility = View.GONE
                this.binding!!.llExternalNumber.visibility = View.GONE
                this.binding!!.inputAreaExt.visibility = View.VISIBLE
            }
            FwdMode.IDX_MY_MOBILE -> {
                this.binding!!.layoutExtension.visibility = View.GONE
                this.binding!!.layoutExtensionMobile.visibility = View.GONE
                this.binding!!.layoutExtensionNumber.visibility = View.GONE
                this.binding!!.llExternalNumber.visibility = View.VISIBLE
                this.binding!!.inputAreaExt.visibility = View.GONE
                if (type == ForwardDestinationType.AwayExternal) binding!!.inputNumberDisplay.visibility = View.VISIBLE
            }
            FwdMode.IDX_EXTERNAL_NUMBER -> {
                this.binding!!.layoutExtension.visibility = View.GONE
                this.binding!!.layoutExtensionMobile.visibility = View.GONE
                this.binding!!.layoutExtensionNumber.visibility = View.VISIBLE
                this.binding!!.llExternalNumber.visibility = View.VISIBLE
                this.binding!!.inputAreaExt.visibility = View.GONE
                if (type == ForwardDestinationType.AwayExternal) binding!!.inputNumberDisplay.visibility = View.VISIBLE
            }
            else -> {
                this.binding!!.layoutExtension.visibility = View.GONE
                this.binding!!.layoutExtensionMobile.visibility = View.GONE
                this.binding!!.layoutExtensionNumber.visibility = View.GONE
                this.binding!!.llExternalNumber.visibility = View.GONE
                this.binding!!.inputAreaExt.visibility = View.GONE
            }
        }
        // As a when expression with no else, this compiles only while these six values cover every
        // ForwardDestinationType, so adding a type requires a branch here.
        val switchTitleStringRes =
            when (type) {
                ForwardDestinationType.AvailableNoAnswerInternal,
                ForwardDestinationType.AvailableBusyOrUnregisteredInternal,
                ForwardDestinationType.AwayInternal -> R.string.call_forwarding_set_option_destination_internal

                ForwardDestinationType.AvailableNoAnswerExternal,
                ForwardDestinationType.AvailableBusyOrUnregisteredExternal,
                ForwardDestinationType.AwayExternal -> R.string.call_forwarding_set_option_destination_external
            }
        this.binding!!.twSwitchTitle.text = this.getString(switchTitleStringRes)
        // Runs last, so the no-answer switch is recomputed after every mode change.
        updateSwitchState()
    }


    fun updateSwitchState() {
        // Enabled only in extension mode with an extension set, or in system-extension mode whose
        // type is RingGroup or Queue. A null systemExtension makes both comparisons null, so the
        // result is false.
        val enable: Boolean =
            when(viewModel.state.mode){
                FwdMode.IDX_EXTENSION -> !(viewModel.state.extension == null)
                FwdMode.IDX_SYSTEM_EXTENSION -> {
                    this.viewModel.state.systemExtension?.type == NumberType.RingGroup ||
                            this.viewModel.state.systemExtension?.type == NumberType.Queue
                }
                else -> false
            }
        binding!!.swNoAnswerSwitch.isEnabled = enable
        binding!!.swNoAnswerSwitch.visibility = ErrorDialogs.visibilityOf(enable)
        // Unchecking on disable keeps a hidden switch from staying on. If it was checked, this
        // also fires the ForwardOptionListener attached in onViewCreated.
        if (!enable) binding!!.swNoAnswerSwitch.isChecked = false
    }

    /** The view binding while the view exists (ErrorHandlerReference's case 1 reads it). */
    fun binding(): FragmentForwardDestinationBinding = binding!!

    /** Shows [view] for a mode that takes a destination; voicemail and send-busy take none. */
    fun showDestination(mode: FwdMode, view: View) {
        // Example: IDX_EXTENSION gives VISIBLE and IDX_SEND_BUSY gives GONE. Every mode other than
        // these two, including those without their own branch in initUIForNewSelection, becomes
        // visible.
        view.visibility = if (mode == FwdMode.IDX_MY_VOICE_MAIL || mode == FwdMode.IDX_SEND_BUSY) View.GONE else View.VISIBLE
    }
}

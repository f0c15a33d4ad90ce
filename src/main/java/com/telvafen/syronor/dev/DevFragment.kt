/*
 * Builds a developer screen that pairs stored preferences, memory, sync, call status and audio
 * parameter streams with the widgets of its layout. On attach the fragment creates its context
 * wrapper and resolves every service it uses from the app component into lateinit fields, so those
 * fields are ready before onStart runs. onStart subscribes dozens of RxJava chains: most toggles
 * pair a read of a preference, handed to a DevBindingConsumer or a named consumer, with a chain
 * from the widget's changes into a SettingsMapper completable. Each subscription goes into the
 * inherited disposables container. onViewCreated adds the click listeners, the work info observer
 * and the mode dropdown adapter.
 */
package com.telvafen.syronor.dev

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import audio.AudioParameterFunctions
import audio.AudioParameterReader
import app.audio.AudioParametersService
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import databinding.DevBinding
import dorvatro.AccountStatusPresenter
import dorvatro.AecConsumer
import dorvatro.LoggingConsumer as AudioLoggingConsumer
import dorvatro.LoggingThresholdConsumer as AudioLoggingThresholdConsumer
import dorvatro.SettingsMapper
import dorvatro.DevClickListener
import dorvatro.DevBindingConsumer
import dorvatro.DevLazyProvider
import dorvatro.QualityMode as DevOptions
import dorvatro.DevStreamObserver
import dorvatro.DevValueFunctions
import dorvatro.AgcConsumer as GainControlConsumer
import dorvatro.NoiseSuppressorConsumer as NoiseSuppressionConsumer
import dorvatro.OboeQuirksConsumer
import app.dispatch4.FeatureRegistry
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.contract.FwFragmentContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.time.DurationUnit
import memory.MemoryService
import app.callflow.MyPhoneController
import preferences.PreferenceStore
import settings.MAX_REFRESH_INTERVAL
import app.settings.SharedPrefsStore
import settings.refreshIntervalStream
import sliders.SliderValueSource
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.ViewModelFactoryHelper
import app.sync2.SyncStatService
import telecom.TelecomProvider
import app.shared.combineLatestDistinct
import app.shared.statusStream
import widgets.ViewEventSource

/**
 * Uses the hand-written form of the component-manager pattern: the attach hooks, getContext,
 * onGetLayoutInflater and the default view model factory all route through the component fields
 * below.
 */
class DevFragment : BaseLogFragment(), FwFragmentContract {

    /**
     * Lazily created wrapper around the base context. getContext hands it out in place of the raw
     * context, and onAttach(activity) compares its unwrapped value with a newly attached activity.
     */
    var componentManager: FragmentContextWrapper? = null
    /**
     * Read once, together with the creation of componentManager. When true, getContext returns the
     * wrapper even while the base context is null.
     */
    var disableGetContextFix = false

    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a fully
     * published instance written by another thread.
     */
    @Volatile
    var generatedComponentManager: ComponentManager? = null
    /**
     * Lock object guarding only the creation of generatedComponentManager.
     */
    val componentManagerLock = Any()
    /**
     * Set before the fields are assigned, so a second onAttach call skips injection.
     */
    var injected = false

    /**
     * Assigned in onCreateView. Any access before the view is inflated, or from a fragment that
     * has no view, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DevBinding
    lateinit var settingsService: SharedPrefsStore
    lateinit var memoryService: MemoryService
    lateinit var myPhoneController: MyPhoneController
    lateinit var audioParametersService: AudioParametersService
    lateinit var schedulers: SchedulerProvider
    lateinit var syncStatService: SyncStatService
    lateinit var preferenceStore: PreferenceStore
    lateinit var tcProvider: TelecomProvider
    /** The crash reports, which the crash button's listener reads before it crashes the app. */
    lateinit var crashReportService: app.logreport.CrashKeyLogger
    /**
     * Created through defaultViewModelProviderFactory, so the factory override below decides how
     * the presenter is built.
     */
    internal val viewModel by viewModels<AccountStatusPresenter>()

    /**
     * Returns null when the text layout's edit text is not an AutoCompleteTextView. In that case
     * onStart skips the mode chain and onViewCreated skips the adapter.
     */
    val editTextAutoComplete: AutoCompleteTextView? get() = binding.editTextLayout.editText as? AutoCompleteTextView

    /**
     * Both attach overloads run the same two idempotent steps, so whichever one the framework
     * calls first does the work and the other call does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectFields()
    }

    /**
     * Runs the same setup as onAttach(context), but first checks that a retained wrapper, if any,
     * still belongs to this activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes when nothing is wrapped yet or when the wrapper's unwrapped context is the same
        // activity instance. Attaching to a different activity makes the assertion fail.
        FragmentPreconditions.assertTrue(
            componentManager == null || ComponentManager.unwrap(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initComponentManager()
        injectFields()
    }

    /**
     * Creates the wrapper at most once. Because disableGetContextFix is set in the same branch,
     * later calls never re-read it.
     */
    fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = ContextUtil.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Every provider result is cast to its field's type, so a provider of the wrong type fails
     * here with ClassCastException, during attach.
     */
    fun injectFields() {
        if (!injected) {
            injected = true
            // Calling generatedComponent here also creates the component manager if it does not
            // exist yet.
            val appComponent = (generatedComponent() as FragmentComponent).appComponent
            logger = appComponent.loggerProvider.get() as Logger
            settingsService = appComponent.sharedPrefsStoreProvider.get() as SharedPrefsStore
            memoryService = appComponent.memoryServiceProvider.get() as MemoryService
            myPhoneController = appComponent.myPhoneControllerProvider.get() as MyPhoneController
            audioParametersService = appComponent.audioParametersServiceProvider.get() as AudioParametersService
            schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
            syncStatService = appComponent.syncStatServiceProvider.get() as SyncStatService
            preferenceStore = appComponent.preferenceStoreProvider.get() as PreferenceStore
            val featureRegistry = appComponent.featureRegistryProvider.get() as FeatureRegistry
            tcProvider = appComponent.telecomProviderProvider.get() as TelecomProvider
            crashReportService = appComponent.crashKeyLoggerProvider.get() as app.logreport.CrashKeyLogger
            val asserts = appComponent.assertsProvider.get() as Asserts
        }
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock after the first
     * creation, and the second check inside the lock stops two threads from each creating a
     * manager.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = ComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Hides the wrapper while the fragment is detached. For example, after onDetach,
     * super.getContext() is null, so this returns null unless the fix was disabled at creation
     * time.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    /**
     * Wraps the framework's default factory through ViewModelFactoryHelper. The viewModels
     * delegate on viewModel reads this property.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Inflates without attaching to the container. The fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DevBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clones the inflater with a FragmentContextWrapper, so views inflated by this fragment see
     * the wrapped context and not the bare activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater.cloneInContext(FragmentContextWrapper(baseInflater, this))
    }

    /**
     * Every chain below reads binding and the injected services, so it depends on onCreateView and
     * the attach-time injection having run first.
     */
    override fun onStart() {
        super.onStart()
        // firstElement turns the preference into a Maybe. If UNLOCK_FILTER rejects the first
        // value, the Maybe completes empty and the mapped completable never runs.
        val unlocked = settingsService.booleanFlow("settings.dev.fragment_unlocked", false)
        disposables += unlocked.firstElement()
            .filter(DevValueFunctions.UNLOCK_FILTER)
            .flatMapCompletable(SettingsMapper(this, 16))
            .subscribe()

        disposables.add(memoryService.usageStream.subscribe(DevBindingConsumer(this, 17)))
        // switchMapCompletable disposes of the completable of a previous click when a new click
        // arrives, so only the latest update request runs to completion.
        disposables.add(
            binding.updateButton.clicks()
                .map(SettingsMapper(this, 23))
                .switchMapCompletable(SettingsMapper(this, 24))
                .subscribe(),
        )
        disposables.add(memoryService.eventStream.subscribe(DevBindingConsumer(this, 20)))

        // The preference-driven switches here use only the first stored value. Later changes to
        // those preferences made elsewhere do not update the view while the screen is shown.
        disposables.add(
            settingsService.booleanFlow("settings.dev.notifications", false).firstElement()
                .subscribe(DevBindingConsumer(this, 21)),
        )
        disposables.add(
            settingsService.booleanFlow("settings.push.schedule_refresh_enabled", true).firstElement()
                .subscribe(DevBindingConsumer(this, 22)),
        )
        // doOnNext hands each checked change to the consumer before the store completable is
        // built, so that side effect runs even when a later change cancels the completable.
        disposables.add(
            binding.updateBillingSchedulerButton.checkedChanges()
                .doOnNext(DevBindingConsumer(this, 23))
                .switchMapCompletable(SettingsMapper(this, 9))
                .subscribe(),
        )
        // Only the first stored interval is read, so the value used to fill the field does not
        // change while the user types.
        disposables.add(settingsService.refreshIntervalStream.firstElement().subscribe(DevBindingConsumer(this, 3)))

        // Limit the input to as many digits as the longest allowed interval in minutes has
        val refreshEdit = binding.refreshIntervalEditJobScheduler
        val filters = refreshEdit.filters
        // Appending keeps any filters already set on the field. For example, a maximum that is 90
        // minutes long would allow two characters.
        val filter = InputFilter.LengthFilter(MAX_REFRESH_INTERVAL.toLong(DurationUnit.MINUTES).toString().length)
        refreshEdit.filters = filters + filter

        // The text change stream emits the current text on subscription, and skip(1) drops it.
        // distinctUntilChanged then stops edits that parse to the same interval from storing it
        // again.
        disposables.add(
            binding.refreshIntervalEditJobScheduler.textChanges()
                .skip(1L)
                .map(DevValueFunctions.TEXT_TO_INTERVAL)
                .distinctUntilChanged()
                .switchMapCompletable(SettingsMapper(this, 10))
                .subscribe(),
        )
        // Status values are mapped by STATUS_MAPPER before they reach the view consumer. This
        // stream is not moved to the main scheduler, unlike the two chains below.
        disposables.add(
            myPhoneController.statusStream()
                .map(DevValueFunctions.STATUS_MAPPER)
                .subscribe(DevBindingConsumer(this, 4)),
        )

        // Both of these streams may emit off the main thread, so observeOn(schedulers.main) moves
        // delivery to the main scheduler before the consumers run.
        disposables.add(viewModel.diagnosticAccountState.observeOn(schedulers.main).subscribe(DevBindingConsumer(this, 5)))
        disposables.add(
            syncStatService.dao.observeAll()
                .observeOn(schedulers.main)
                .subscribe(DevBindingConsumer(this, 6)),
        )

        disposables.add(
            settingsService.booleanFlow("settings.ringtone.compatibility_mode", true).firstElement()
                .subscribe(DevBindingConsumer(this, 7)),
        )
        disposables.add(
            binding.ringtoneCompatibilitySwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 11))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.dev.show_cert_errors", false).firstElement()
                .subscribe(DevBindingConsumer(this, 8)),
        )
        disposables.add(
            binding.showCertErrorsSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 12))
                .subscribe(),
        )

        // When telecom support is absent, the button is hidden and neither the core telecom
        // preference nor the toggle chain is subscribed.
        if (tcProvider.isSupported) {
            binding.DiagnosticServicesButton.visibility = View.VISIBLE
            disposables.add(
                settingsService.booleanFlow("settings.use_core_telecom_lib", false).subscribe(DevBindingConsumer(this, 9)),
            )
            // Pairs the button state with the stored telecom API flag. The combined stream emits
            // only after both sources have emitted, and combineLatestDistinct governs repeats.
            val telecomToggles = combineLatestDistinct(
                binding.DiagnosticServicesButton.checkedChanges(),
                settingsService.booleanFlow("settings.use_telecom_api", false),
            )
            disposables.add(telecomToggles.switchMapCompletable(SettingsMapper(this, 13)).subscribe())
        } else {
            binding.DiagnosticServicesButton.visibility = View.GONE
        }

        // Unlike the earlier firstElement reads, these flows stay subscribed, so each later stored
        // change is handed to its consumer again.
        disposables.add(settingsService.booleanFlow("settings.tunnel_enabled", true).subscribe(DevBindingConsumer(this, 10)))
        disposables.add(
            binding.tunnelSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 14))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.enableTunnelEncryption", true).subscribe(DevBindingConsumer(this, 11)),
        )
        disposables.add(
            binding.tunnelEncryptionSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 15))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.dev.slow_tnl_media_indicator", false).subscribe(DevBindingConsumer(this, 12)),
        )
        disposables.add(
            binding.slowTunnelMediaIndicatorSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 17))
                .subscribe(),
        )
        disposables.add(settingsService.booleanFlow("settings.vce.tracing", false).subscribe(DevBindingConsumer(this, 13)))
        disposables.add(
            binding.vceTracingSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 18))
                .subscribe(),
        )
        disposables.add(settingsService.booleanFlow("settings.tunnel.tracing", false).subscribe(DevBindingConsumer(this, 14)))
        disposables.add(
            binding.tunnelTracingSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 19))
                .subscribe(),
        )

        // combineLatest waits for all four sources. The two fromCallable readers emit one value
        // each and complete, after which only framesPerBurstChanges and sampleRateChanges drive
        // new combined values.
        val mode = audioParametersService.framesPerBurstChanges()
        val firstReading = Observable.fromCallable(AudioParameterReader(audioParametersService, 0))
        val modes = audioParametersService.sampleRateChanges()
        disposables.add(
            Observable.combineLatest(
                mode,
                firstReading,
                modes,
                Observable.fromCallable(AudioParameterReader(audioParametersService, 1)),
                DevValueFunctions.AUDIO_STATE_COMBINER,
            ).subscribe(DevBindingConsumer(this, 15)),
        )

        // Observable.defer creates a new ViewEventSource on each subscription. Errors from the
        // stored-mode completable go to a DevStreamObserver rather than the default handler.
        val view = editTextAutoComplete
        if (view != null) {
            disposables.add(
                Observable.defer(ViewEventSource(11, view))
                    .map(DevValueFunctions.TEXT_TO_MODE)
                    .switchMapCompletable(SettingsMapper(this, 20))
                    .subscribeBy(onError = DevStreamObserver(this, 1)),
            )
        }

        audioParametersService
        // Mapping the pair through SELECTED_MODE and applying distinctUntilChanged means the
        // derived mode emits only when it actually changes, even if the raw parameters change.
        val selectedMode = Observables.combineLatest(audioParametersService.framesPerBurstChanges(), audioParametersService.sampleRateChanges())
            .map(AudioParameterFunctions.SELECTED_MODE)
            .distinctUntilChanged()
        // Re-combines the raw sample rate and frames per burst with the derived mode. A change in
        // either raw value emits a new triple even when selectedMode stays the same.
        disposables.add(
            Observables.combineLatest(audioParametersService.sampleRateChanges(), audioParametersService.framesPerBurstChanges(), selectedMode)
                .subscribe(DevBindingConsumer(this, 16)),
        )

        // Each Observable.create call registers its own SliderValueSource, so the stored level and
        // the label chain below listen to the same slider separately.
        disposables.add(
            Observable.create(SliderValueSource(binding.audioLevelSlider, 1))
                .distinctUntilChanged()
                .map(DevValueFunctions.SLIDER_TO_LEVEL)
                .switchMapCompletable(SettingsMapper(this, 21))
                .subscribe(),
        )
        // Reads only the first maximum jitter buffer value and hands it to a DevStreamObserver.
        disposables.add(
            audioParametersService.maxJitterBufferChanges().firstElement().subscribeBy(onSuccess = DevStreamObserver(this, 2)),
        )
        // merge emits the first stored maximum followed by labels from slider moves. The take(1)
        // stops the stored value from overwriting the label as it changes later.
        val currentLevel = audioParametersService.maxJitterBufferChanges().take(1L)
        disposables.add(
            Observable.merge(
                currentLevel,
                Observable.create(SliderValueSource(binding.audioLevelSlider, 0))
                    .distinctUntilChanged()
                    .map(DevValueFunctions.SLIDER_TO_LABEL),
            ).subscribe(DevBindingConsumer(this, 18)),
        )

        // This chain and the next route errors to DevStreamObserver instances instead of using a
        // bare subscribe.
        disposables.add(
            settingsService.booleanFlow("settings.use_hacks_for_tcom_audio_routing", true)
                .doOnNext(DevBindingConsumer(this, 19))
                .subscribeBy(onError = DevStreamObserver(this, 3)),
        )
        disposables.add(
            binding.telecomAudioRoutingHacksSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 22))
                .subscribeBy(onError = DevStreamObserver(this, 4)),
        )

        disposables.add(
            settingsService.booleanFlow("settings.dev.audio_dev.logging", false).subscribe(AudioLoggingConsumer(this)),
        )
        disposables.add(
            binding.audioLoggingSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 2))
                .subscribe(),
        )
        // The argument order here is default value first, then key. 6000 is the threshold used
        // while nothing is stored.
        disposables.add(
            settingsService.intFlow(6000, "settings.dev.audio_dev.logging_threshold")
                .subscribe(AudioLoggingThresholdConsumer(this)),
        )
        // Slider values are stored without a mapping step, and distinctUntilChanged drops repeated
        // readings of the same position.
        disposables.add(
            Observable.create(SliderValueSource(binding.audioLoggingThresholdSlider, 1))
                .distinctUntilChanged()
                .switchMapCompletable(SettingsMapper(this, 3))
                .subscribe(),
        )
        disposables.add(settingsService.booleanFlow("settings.dev.audio_dev.aec", true).subscribe(AecConsumer(this)))
        disposables.add(
            binding.aecSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 4))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.dev.audio_dev.ns", true).subscribe(NoiseSuppressionConsumer(this)),
        )
        disposables.add(
            binding.nsSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 5))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.dev.audio_dev.agc", true).subscribe(GainControlConsumer(this)),
        )
        disposables.add(
            binding.agcSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 0))
                .subscribe(),
        )
        disposables.add(
            settingsService.booleanFlow("settings.dev.audio_dev.oboe_quirks_manager", false)
                .subscribe(OboeQuirksConsumer(this)),
        )
        disposables.add(
            binding.oboeQuirksSwitch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 1))
                .subscribe(),
        )
        // The three codec flags follow the same pair of chains, one stored flag and one switch per
        // codec, with their own consumer and mapper indexes.
        disposables.add(settingsService.booleanFlow("settings.dev.video.codec_h264", true).subscribe(DevBindingConsumer(this, 0)))
        disposables.add(
            binding.h264Switch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 6))
                .subscribe(),
        )
        disposables.add(settingsService.booleanFlow("settings.dev.video.codec_vp8", true).subscribe(DevBindingConsumer(this, 1)))
        disposables.add(
            binding.vp8Switch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 7))
                .subscribe(),
        )
        disposables.add(settingsService.booleanFlow("settings.dev.video.codec_vp9", true).subscribe(DevBindingConsumer(this, 2)))
        disposables.add(
            binding.vp9Switch.checkedChanges()
                .switchMapCompletable(SettingsMapper(this, 8))
                .subscribe(),
        )
    }

    /**
     * Click listeners and the work info observer are set once per view here, while the stream
     * subscriptions are made on each onStart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clearQueueLogs.setOnClickListener(DevClickListener(this, 0))
        binding.claimLogs.setOnClickListener(DevClickListener(this, 1))
        // requireContext throws if the fragment is not attached, which cannot happen while
        // onViewCreated runs.
        val workManager = WorkManager.getInstance(requireContext())
        val data = workManager.getWorkInfosByTagLiveData("3cx_worker")
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        data.observe(viewLifecycleOwner, Observer(DevStreamObserver(this, 0)))
        // Fills the dropdown from DevOptions.ENTRIES using the dropdown_item layout. When the edit
        // text is not an AutoCompleteTextView, the adapter is built but never attached.
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, DevOptions.ENTRIES)
        editTextAutoComplete?.setAdapter(adapter)
    }
}

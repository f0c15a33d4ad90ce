/*
 * Runs the wizard's permissions step. Its button asks for runtime permissions, and two optional
 * steps cover fullscreen notifications and battery optimization. The fragment injects its own
 * dependencies: on attach it wraps the context and pulls each dependency once from a lazily
 * created component. onStart pushes the current permission state into BehaviorSubjects, maps it
 * into step streams, and runs each stream through switchMapCompletable. Results from child dialogs
 * arrive through fragment-result listeners registered in onCreate.
 */
package com.telvafen.syronor.wizard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bindings.PermissionsBinding
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import app.contract.FwFragmentContract
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent as FragmentComponentImpl
import factories.ComponentFactory
import helpers.FragmentMarkers
import app.permission.SpecialPermissionsRegistry
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import dialog.ConfirmDialog
import app.managers.ComponentManager as ComponentManagerWrapper
import app.managers.FragmentContextWrapper
import permissions.PermissionHelper
import app.permission.PermissionRegistry
import app.dispatch4.FeatureRegistry
import permissions.Permission
import app.settings.SharedPrefsStore
import app.dialog.ProvidersLambda as FragmentProducer
import util.ContextFix
import app.util.FragmentPreconditions
import app.util.ViewModelFactoryHelper
import app.shared.ClickObservables
import app.shared.ViewFinder
import app.forwarding2.AwayFwComponentEntryPoint
import app.ui.PermissionResultListener
import app.ui.PermissionsDialogConsumer
import app.ui.PermissionsStepFunction
import wizardsteps.StatusMappers
import wizardsteps.WizardPermissionsArgs
import wizardsteps.WizardStepMapper

class WizardPermissionsFragment : BaseLogFragment(), FwFragmentContract {
    /**
     * Created at most once by ensureContextWrapper and then returned by getContext in place of the
     * base context.
     */
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Set from ContextFix when the wrapper is created; while it is false and there is no base
     * context, getContext returns null.
     */
    private var contextReady = false
    /**
     * Volatile so the double-checked creation in generatedComponent publishes the new manager to
     * other threads.
     */
    @Volatile private var componentManager: ComponentManagerWrapper? = null
    private val componentLock = Any()
    /**
     * Set before the first injection, so onAttach running more than once does not fetch the
     * dependencies again.
     */
    private var injected = false

    private var binding: PermissionsBinding? = null

    /**
     * This and the four fields below are filled only by injectFragment; reading any of them before
     * onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ComponentFactory

    lateinit var permissionsHelper: PermissionRegistry

    lateinit var serviceHelper: PermissionHelper

    lateinit var batteryHelper: SpecialPermissionsRegistry

    lateinit var settingsService: SharedPrefsStore

    /** The battery and fullscreen-notification permissions, under the name the wizard's steps read. */
    val specialPermissionsRegistry: SpecialPermissionsRegistry get() = batteryHelper

    /** Which features this device and server have; the battery dialog picks its steps by them. */
    val featureRegistry: FeatureRegistry
        get() = (generatedComponent() as FragmentComponentImpl).appComponent.featureRegistryProvider.get() as FeatureRegistry

    /** Asks for [permissions] (the list [permissionsLauncher] gives) in one system request. */
    @Suppress("UNCHECKED_CAST")
    fun launchPermissionRequest(permissions: Any?) = requestPermissions(permissions as List<Permission>)

    /** The runtime permissions, under the name the wizard's steps read. */
    val permissionRegistry: PermissionRegistry get() = permissionsHelper

    /**
     * A BehaviorSubject keeps its latest value, so the state pushed in onStart still reaches the
     * pipelines that subscribe later in the same onStart.
     */
    private val notificationsSubject = BehaviorSubject.create<Boolean>()
    private val notificationsStream =
        notificationsSubject.map(StatusMappers.notifications).flatMap(WizardStepMapper(this, 1))
    private val batterySubject = BehaviorSubject.create<Boolean>()
    private val batteryStream =
        batterySubject.map(StatusMappers.battery).flatMap(WizardStepMapper(this, 0))
    /**
     * Built on first read; the first permission request creates it.
     */
    val permissionsLauncher = lazy(FragmentProducer(13, this))

    /** The user declined the fullscreen notifications step (PermissionResultListener kind 0). */
    val fullscreenNotificationsDeclined: PublishSubject<Optional<Unit>> = PublishSubject.create()
    /** The user declined the battery optimizations step (PermissionResultListener's other kind). */
    val batteryOptimizationsDeclined: PublishSubject<Optional<Unit>> = PublishSubject.create()

    /** The permission button's presses (PermissionsDialogConsumer kind 0): each asks for [permissionsLauncher]'s permissions. */
    val permissionRequests: PublishSubject<Optional<Unit>> = PublishSubject.create()

    /** The same request under the name PermissionsDialogConsumer's kind 1 pushes to. */
    val permissionRequestRelay: PublishSubject<Optional<Unit>> get() = permissionRequests

    /** The question whether to open the system settings when mandatory permissions were refused (PermissionsStepFunction). */
    val settingsDialog: ConfirmDialog get() = ConfirmDialog(this, 28)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A second attach is only allowed to the same activity that the existing wrapper is based
        // on.
        FragmentPreconditions.checkState(
            wrapper == null || ComponentManagerWrapper.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectFragment()
    }

    /**
     * Before attach, and when contextReady is false, this reports no context. Otherwise it returns
     * the wrapper, creating it if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextReady = ContextFix.isDisabled(super.getContext())
        }
    }

    // Pulls the dependencies from the generated component once per instance.
    private fun injectFragment() {
        if (!injected) {
            injected = true
            // The dependencies below come from both the singleton scope and the activity scope of
            // this component.
            val component = (generatedComponent() as AwayFwComponentEntryPoint) as FragmentComponentImpl
            val singletonComponent = component.singletonComponent
            this.logger = singletonComponent.loggerProvider.get() as Logger
            this.permissionsHelper = singletonComponent.permissionRegistryProvider.get() as PermissionRegistry
            val activityComponent = component.activityComponent
            this.serviceHelper = activityComponent.permissionHelperProvider.get() as PermissionHelper
            this.batteryHelper = activityComponent.activityScope.sipStore.get() as SpecialPermissionsRegistry
            this.settingsService = singletonComponent.settingsServiceProvider.get() as SharedPrefsStore
            this.viewModelFactory = ComponentFactory(21, activityComponent.activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as the lifecycle owner means results from the child
        // dialogs are delivered only while the fragment is at least started. The key strings must
        // match the ones the dialogs set.
        childFragmentManager.setFragmentResultListener(
            "redirect_to_notifications_settings_key",
            this,
            PermissionResultListener(this, 0)
        )
        childFragmentManager.setFragmentResultListener(
            "redirect_to_battery_settings_key",
            this,
            PermissionResultListener(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = inflater.inflate(2131558537, container, false)
        // Each required view is checked in turn, and the first one missing is named in the
        // exception.
        val button = ViewFinder.findViewById<Button>(inflated, R.id.selectedCanEdit)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.selectedCanEdit))
        val text = ViewFinder.findViewById<TextView>(inflated, R.id.prevPacketBasedPeakBitrate)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.prevPacketBasedPeakBitrate))
        val root = inflated as LinearLayout
        this.binding = PermissionsBinding(
            root, button, text, 14
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone's context wraps both the inflater and this fragment, so views inflated by this
        // fragment see the wrapped context.
        return inflater.cloneInContext(
            FragmentContextWrapper(
                inflater, this
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The optional steps' current state (read again on each start, after a visit to the
        // settings): a step still pending turns the user's decline of its dialog into the skip.
        notificationsSubject.onNext(specialPermissionsRegistry.isFullscreenNotificationAllowed())
        batterySubject.onNext(specialPermissionsRegistry.isBatteryOptimizationIgnored())
        // Every emission re-reads the lazy list, so a press from either the button or the relay
        // asks for the same permissions.
        disposables += permissionRequests.subscribe { launchPermissionRequest(permissionsLauncher.value) }
        // onStart runs after onCreateView, so the binding exists here.
        val binding = binding!!

        // Errors end this subscription and are logged under the tag given here.
        disposables += ClickObservables.clicks(binding.button as Button)
            .subscribeBy(
                onError = FragmentMarkers.logErrors(this, "reqPermissionsClicks"),
                onNext = PermissionsDialogConsumer(this, 0)::accept
            )

        // switchMapCompletable drops the step still running when a newer permission result
        // arrives, so only the latest result is handled.
        disposables.add(
            permissionsResultSubj
                .switchMapCompletable(PermissionsStepFunction(this, 2))
                .subscribeBy(onError = FragmentMarkers.logErrors(this, "permissionsResult"))
        )

        // The notification step's state, pushed in onStart, decides here whether the step is shown
        // again or skipped after a return from settings.
        disposables.add(
            notificationsStream
                .switchMapCompletable(PermissionsStepFunction(this, 3))
                .subscribeBy(onError = FragmentMarkers.logErrors(this, "ignoreFullscreenNotificationsStream"))
        )

        // Works like the notification pipeline, but with the battery state and
        // PermissionsStepFunction kind 4.
        disposables.add(
            batteryStream
                .switchMapCompletable(PermissionsStepFunction(this, 4))
                .subscribeBy(onError = FragmentMarkers.logErrors(this, "ignoreBatterySetupStream"))
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val args = WizardPermissionsArgs.fromBundle(requireArguments())
        val binding = binding!!
        (binding.text as TextView).text = requireContext().getString(
            2132018643, args.displayName
        )
    }

    override fun generatedComponent(): Any {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from both creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManagerWrapper(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.fragmentFactory(this, super.defaultViewModelProviderFactory)

}

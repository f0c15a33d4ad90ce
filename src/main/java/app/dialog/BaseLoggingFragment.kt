/*
 * Provides a base DialogFragment that, when attached, wraps the host context in a
 * FragmentContextWrapper and takes a Logger from a lazily created ComponentManager component. It
 * then logs each lifecycle callback at Info or Debug through that logger's sink, but only when the
 * logger's level allows it. getContext and onGetLayoutInflater both hand out the wrapped context,
 * so lookups and inflated views go through the wrapper. When viewModelEnabled is set, onCreate
 * creates the ProfileSwitchViewModel, onStart subscribes to its profileObservable with two
 * ProfileDialogCallback instances, and onStop clears that subscription. Every callback reads
 * `log`, so one that runs before the logger is injected throws.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.desktop.FragmentComponent
import app.desktop.LogLevel
import app.contract.FwFragmentContract
import app.shared.subscribeBy
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.ViewModelFactoryHelper
import com.telvafen.syronor.util.ProfileSwitchViewModel
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base dialog fragment that logs its lifecycle under a per-class tag.
 *
 * When created with [viewModelEnabled], it observes the [ProfileSwitchViewModel] while started
 * and dismisses itself when the profile switches.
 */
abstract class BaseLoggingFragment : DialogFragment, FwFragmentContract {
    /**
     * The no-argument form leaves profile tracking off.
     */
    constructor() : this(false)

    constructor(viewModelEnabled: Boolean) {
        this.viewModelEnabled = viewModelEnabled
    }

    /**
     * Built once by ensureComponentContext and returned by getContext; once set it is never reset,
     * which the Activity onAttach check relies on.
     */
    var componentContext: FragmentContextWrapper? = null

    /**
     * When true, getContext returns the wrapper even while the fragment's own context is null;
     * read from ContextUtil at the same moment the wrapper is built.
     */
    var disableGetContextFix = false

    /**
     * Created lazily under componentManagerLock in generatedComponent; volatile so the unlocked
     * null check sees a manager written by another thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null

    val componentManagerLock = Any()

    val viewModelEnabled: Boolean

    /**
     * javaClass is the runtime class, so a subclass named ExitDialog logs under
     * VoipClient.ExitDialog.
     */
    @JvmField
    val logTag = "VoipClient.${javaClass.simpleName}"

    /** The dialog's logger; a plain field so the Java dialogs built on this class can set it. */
    lateinit var logger: Logger

    /** The same logger as [logger], under the name this class reads. */
    var log: Logger
        get() = logger
        set(value) { logger = value }

    /** Logs an error under this dialog's tag. */
    fun Logger.e(message: () -> String) = log(LogLevel.Error, logTag, message)

    /**
     * Guards injectLogger, so the logger is fetched once even though both onAttach overloads run
     * it.
     */
    var logInitialized = false

    /**
     * Holds the profile subscription made in onStart.
     */
    val disposables = CompositeDisposable()

    /** The subscriptions that onStop clears, under the name the dialogs add their onStart ones by. */
    val stopDisposables: CompositeDisposable get() = disposables

    /** The injected logger; throws before onAttach, as the lateinit field does. */
    fun requireLogger(): Logger = logger

    /**
     * Created lazily through defaultViewModelProviderFactory, and only touched when
     * viewModelEnabled is true.
     */
    private val viewModel: ProfileSwitchViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The wrapper is built before the logger is fetched; onAttach(Activity) repeats both
        // steps, and both calls do nothing once they have run.
        ensureComponentContext()
        injectLogger()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val current = componentContext

        // A repeat attach must come from the same activity that the existing wrapper unwraps to; a
        // fragment reattached to a different activity fails this check.
        FragmentPreconditions.checkState(current == null || ComponentManager.unwrap(current) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.")

        ensureComponentContext()
        injectLogger()
    }

    open fun injectLogger() {
        if (logInitialized)
            return

        // The flag is set before the lookup, so a lookup that fails below is not retried on a
        // later attach.
        logInitialized = true

        // Throws ClassCastException if the generated component is not a FragmentComponent.
        val component = generatedComponent() as FragmentComponent

        log = component.appComponent.loggerProvider.get() as Logger
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from creating two managers.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            val lock = componentManagerLock

            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when the fragment has no context and the fix is not disabled; otherwise it
     * makes sure the wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix)
            return null

        ensureComponentContext()

        return componentContext
    }

    /**
     * Sends the by-viewModels lookup through ViewModelFactoryHelper and passes the default factory
     * along.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onStop() {
        if (log.level <= LogLevel.Info) {
            log.sink.log(
                LogLevel.Info,
                logTag,
                "onStop"
            )
        }

        val disposables2 = disposables

        // clear disposes the subscription but keeps the container usable for the next onStart, so
        // a profile switch while the dialog is stopped does not dismiss it.
        disposables2.clear()

        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        val logger = log

        if (logger.level <= LogLevel.Info) {
            logger.sink.log(
                LogLevel.Info,
                logTag,
                "onCancel"
            )
        }
    }

    /** The dialog to show; the dialogs built on this class make theirs here (none: the plain one). */
    open fun createDialog(): Dialog? = null

    /**
     * Uses the subclass's dialog when createDialog returns one, and DialogFragment's default
     * otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog() ?: super.onCreateDialog(savedInstanceState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val logger = log
        val level = LogLevel.Info

        // Example: a null or empty bundle logs "onCreate", while a restored bundle with entries
        // logs "onCreate with savedInstanceState".
        if (logger.level <= level) {
            val message: String
            val base = "onCreate"

            message =
                if (savedInstanceState == null || savedInstanceState.isEmpty) base else "$base with savedInstanceState"

            logger.sink.log(level, logTag, message)
        }

        // Reading the lazy property creates the view model here, during onCreate, instead of at
        // the first subscription in onStart.
        if (viewModelEnabled)
            viewModel
    }

    final override fun onDestroy() {
        if (log.level <= LogLevel.Debug) {
            log.sink.log(
                LogLevel.Debug,
                logTag,
                "onDestroy"
            )
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        val logger = log

        if (logger.level <= LogLevel.Debug) {
            logger.sink.log(
                LogLevel.Debug,
                logTag,
                "onDestroyView"
            )
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (log.level <= LogLevel.Info) {
            log.sink.log(
                LogLevel.Info,
                logTag,
                "onDismiss"
            )
        }

        super.onDismiss(dialog)
    }

    /**
     * Clones the inflater over a FragmentContextWrapper, so views inflated for this dialog see the
     * wrapped context rather than the plain host one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)

        return layoutInflater.cloneInContext(
            FragmentContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    final override fun onPause() {
        val logger = log

        if (logger.level <= LogLevel.Debug) {
            logger.sink.log(
                LogLevel.Debug,
                logTag,
                "onPause"
            )
        }

        super.onPause()
    }

    override fun onResume() {
        val logger = log

        if (logger.level <= LogLevel.Debug) {
            logger.sink.log(
                LogLevel.Debug,
                logTag,
                "onResume"
            )
        }

        super.onResume()
    }

    override fun onStart() {
        val logger = log

        if (logger.level <= LogLevel.Info)
            logger.sink.log(LogLevel.Info, logTag, "onStart")

        // Subscribes after super.onStart and is cleared in onStop, so the dialog reacts to profile
        // switches only while it is started.
        super.onStart()

        if (viewModelEnabled) {
            val profileViewModel = viewModel

            // Kind 0 logs stream errors and kind 1 dismisses the dialog; they are passed to
            // subscribeBy in that order.
            val onError = ProfileDialogCallback(this, 0)

            val onProfileSwitch = ProfileDialogCallback(this, 1)

            val disposable = profileViewModel.profileObservable.subscribeBy(onError, onProfileSwitch)

            disposables.add(disposable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val logger = log
        val level = LogLevel.Info

        if (logger.level <= level) {
            val message: String
            val base = "onViewCreated"

            message =
                if (savedInstanceState == null || savedInstanceState.isEmpty) base else "$base with savedInstanceState"

            logger.sink.log(level, logTag, message)
        }
    }

    /**
     * Builds the wrapper only on the first call; later calls keep that first context and the fix
     * flag read with it.
     */
    fun ensureComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()

            componentContext = FragmentContextWrapper(context, this)

            disableGetContextFix = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }
}

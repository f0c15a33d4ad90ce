package app.desktop

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import permissions.Permission as AppPermission
import app.prompts.DialogPrompt
import app.settings.CallbackDispatcher as PermissionResultCallback
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.PermissionContract
import com.telvafen.syronor.util.ProfileSwitchViewModel
import app.shared.plusAssign
import app.shared.subscribeBy

/**
 * destinationId 0 means the fragment does not react to profile switches; any other value turns the
 * subscription on.
 */
abstract class BaseLogFragment(val destinationId: Int = 0) : Fragment() {

    lateinit var log : Logger

    /** The same logger as [log], under the name the fragments and their injection use. */
    var logger: Logger
        get() = log
        set(value) { log = value }
    lateinit var permissionsRequest : ActivityResultLauncher<Array<String>>
    val profileSwitchViewModel: ProfileSwitchViewModel by viewModels()
    /**
     * The log tag uses the runtime subclass name, so each subclass logs under its own tag.
     */
    val logTag = "AcmeTel." + this::class.java.simpleName
    val disposables = CompositeDisposable()

    /** The same subscriptions as [disposables] (cleared on stop), under the name some screens use. */
    val compositeDisposable: CompositeDisposable get() = disposables
    val lazyState = lazy(LazyInitializer.INSTANCE)
    val deferredValue by lazyState

    /** The results of this fragment's permission requests ([requestPermissions]). */
    val permissionsResultSubj: Observable<Map<String, Boolean>> get() = deferredValue.results

    /** Hilt's view-model factory (its generated base is not here): the view models come from the app's component. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.util.ViewModelFactoryHelper.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            val message = if (savedInstanceState != null && !savedInstanceState.isEmpty) "onCreate with savedInstanceState" else "onCreate"
            logger.writer.write(LogLevel.Info, logTag, message)
        }
        super.onCreate(savedInstanceState)

        // Registration happens in onCreate because activity-result launchers must be registered
        // before the fragment is started.
        val requester = registerForActivityResult(PermissionContract(), PermissionResultCallback(3, this))
        permissionsRequest = requester

        if (destinationId != 0) {
            // Reading the delegate creates the view model early, so it exists before onStart
            // subscribes to it.
            this::profileSwitchViewModel.get()
        }
    }

    final override fun onDestroy() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onDestroy")
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onDestroyView")
        }
        super.onDestroyView()
    }

    final override fun onPause() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onPause")
        }
        super.onPause()
    }

    final override fun onResume() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onResume")
        }
        super.onResume()
    }

    override fun onStart() {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, logTag, "onStart")
        }
        super.onStart()

        if (destinationId != 0) {
            val value = profileSwitchViewModel
            // The subscription is added on every start and cleared in onStop, so it is live only
            // while the fragment is started.
            disposables += value.profileSwitches.subscribeBy(ProfileSwitchCallback(this, 0), ProfileSwitchCallback(this, 1))
        }
    }

    override fun onStop() {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, logTag, "onStop")
        }

        // Clearing here rather than in onDestroy keeps start/stop pairs from stacking up
        // subscriptions.
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            val message = if (savedInstanceState != null && !savedInstanceState.isEmpty) "onViewCreated with savedInstanceState" else "onViewCreated"
            logger.writer.write(LogLevel.Info, logTag, message)
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onViewStateRestored")
        }
        super.onViewStateRestored(savedInstanceState)
    }

    fun showMessageDialog(msg: Int) =
            DialogPrompt(this).ask(2132017554, msg).asCompletable(false)

    fun desktopActivity(): DesktopFragmented = requireActivity() as DesktopFragmented

    fun handleErrors(completable: Completable) =
            completable.doOnError(ErrorConsumer(this, 2)).onErrorComplete()

    /**
     * Work started from this screen: a failure is shown to the user as handleErrors does, and the
     * result completes instead of failing.
     */
    fun bindCompletable(source: Completable): Completable = handleErrors(source)

    fun bindCompletable(source: Maybe<*>): Completable = handleErrors(source.ignoreElement())

    /** Work tied to this screen, under the name the conference screen's input step uses (as bindCompletable). */
    fun withLifecycle(source: Completable): Completable = handleErrors(source)

    fun handleStreamErrors(source: Maybe<*>): Maybe<Any> {
        val errorConsumer = ErrorConsumer(this, 0)
        @Suppress("UNCHECKED_CAST")
        val stream = (source as Maybe<Any>).doOnError(errorConsumer)
        return stream.onTerminateDetach()
    }

    /**
     * Maps each app permission to its platform permission string and launches a single request for
     * all of them.
     */
    fun requestPermissions(permissions: List<AppPermission>) {
        permissionsRequest.launch(permissions.map { it.manifestName }.toTypedArray())
    }

    /** Logs an error with its cause under this fragment's tag; the message is built only when logged. */
    fun Logger.e(error: Throwable?, message: () -> String) = e(logTag, error, message)

    /** The same request as [requestPermissions], under the name the contact screens call. */
    fun askPermissions(permissions: List<AppPermission>) = requestPermissions(permissions)

    /** The same request as [requestPermissions], under the name the conference picker calls. */
    fun ensurePermissions(permissions: List<AppPermission>) = requestPermissions(permissions)
}

/** The hosting launcher, under the getter name the chat screen's handlers call (see desktopActivity). */
fun BaseLogFragment.getDesktopActivity(): DesktopFragmented = desktopActivity()

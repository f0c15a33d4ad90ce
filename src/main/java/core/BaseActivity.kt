package core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.desktop.AppComponent
import app.desktop.BaseApplication
import app.permission.PermissionRegistry
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base of the app's activities: the logger and its per-class tag, and the subscriptions that a
 * screen makes while it is started.
 *
 * The logger is taken from the application's component before the first onCreate runs, unless a
 * Hilt-style subclass base (such as base.BaseContainerActivity) has injected it already.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var logger: Logger

    /**
     * The log tag uses the runtime subclass name, so each activity logs under its own tag.
     */
    val logTag = "AcmeTel." + this::class.java.simpleName

    val tag: String
        get() = logTag

    /**
     * Subscriptions made from onStart; cleared in onStop so start/stop pairs do not pile them up.
     */
    val disposables = CompositeDisposable()

    fun getLog(): Logger = logger

    /** Which of the app's runtime permissions are granted, from the application's component. */
    val permissionRegistry: PermissionRegistry by lazy { appComponent().permissionRegistryProvider.get() as PermissionRegistry }

    /** The owner whose lifecycle this screen's streams follow: the activity itself. */
    fun lifecycleOwner(): LifecycleOwner = this

    /** The application's hand-written singleton component. */
    fun appComponent(): AppComponent = (application as BaseApplication).getComponent() as AppComponent

    /**
     * Fills the members this base needs. Subclass bases that inject more override this and call
     * super.
     */
    open fun inject() {
        if (!::logger.isInitialized) {
            logger = appComponent().loggerProvider.get() as Logger
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fragments restored by the framework can already
        // reach the injected members.
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }
}

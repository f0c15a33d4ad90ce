/*
 * A TcManager of type Experimental built on the Jetpack androidx.core.telecom CallsManager, which
 * ManagerInitTask registers through registerCallsManager before handing this manager out. Both
 * connection methods defer to an ActionSupplier, so nothing runs until a subscriber arrives, and
 * the call log request runs a DispatchRunnable action.
 */
package telecom

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.call.CallData
import app.call.CallDirection
import com.telvafen.syronor.Logger
import core.CoreTelecomConnectionFactory
import app.desktop.LogLevel
import app.notifications.ActionSupplier
import app.permission.PermissionRegistry
import app.tasks.DispatchRunnable as LibManagerAction
import androidx.core.telecom.CallsManager
import app.shared.ErrorFormatter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class TcLibManager constructor(
    val context: Context,
    val coreTelecomConnectionFactory: CoreTelecomConnectionFactory,
    val permissionRegistry: PermissionRegistry,
    val callUriGenerator: CallUriGenerator,
    val log: Logger
) : TcManager {

    /**
     * Stays null until a registration succeeds; a failed registration leaves it null, so the next
     * registerCallsManager tries again.
     */
    var callsManager: CallsManager? = null

    /** The address builder and the component, under the names the connection factory reads. */
    val addresses: CallUriGenerator get() = callUriGenerator
    val component: CoreTelecomConnectionFactory get() = coreTelecomConnectionFactory

    override val type: TelecomType = TelecomType.Experimental

    override fun createOutgoingConnection(data: CallData): Single<*> {
        val task = ActionSupplier(this, 12, data)
        // Single.defer asks the supplier for a new source on each subscription.
        return Single.defer(task as Supplier<SingleSource<Any>>)
    }

    override fun createIncomingConnection(data: CallData): Single<*> {
        val task = ActionSupplier(this, 12, data)
        return Single.defer(task as Supplier<SingleSource<Any>>)
    }

    override fun observeCallLog(direction: CallDirection): Completable {
        val route = LibManagerAction(12, this)
        // Completable.fromAction runs the action on each subscription and completes when it
        // returns.
        return Completable.fromAction(route)
    }

    override fun getTag(): String = TAG

    fun registerCallsManager() {
        val manager = callsManager
        val logger = log
        // Only the first successful call creates and registers a manager; later calls just log.
        if (manager == null) {
            val logLevelDebug = LogLevel.Debug
            if (logger.level.compareTo(logLevelDebug) <= 0) {
                logger.sink.write(logLevelDebug, TAG, "Registering Telecom CallsManager")
            }
            try {
                val newManager = CallsManager(context)
                // CAPABILITY_BASELINE registers without extra capabilities such as video calling,
                // and the manager is stored only after this returns, so a throw leaves
                // callsManager null.
                newManager.registerAppWithTelecom(CallsManager.CAPABILITY_BASELINE)
                callsManager = newManager
            } catch (e: Exception) {
                val logLevelError = LogLevel.Error
                if (logger.level.compareTo(logLevelError) <= 0) {
                    logger.sink.write(logLevelError, TAG, ErrorFormatter.format(e, "failed to register", false))
                }
            }
            return
        } else {
            val logLevelDebug = LogLevel.Debug
            if (logger.level.compareTo(logLevelDebug) <= 0) {
                logger.sink.write(logLevelDebug, TAG, "registerAccount - CallsManager already created")
            }
            return
        }
    }

    companion object {
        const val TAG: String = "Dialer.TcLibManager"
    }

}

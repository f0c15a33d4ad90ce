/*
 * A TcManager of type Stable that places and adds calls through the platform telecom service. Each
 * connection request stores its Single emitter in pending under the call uuid. getData removes
 * that entry, and onCreateConnectionFailed uses it to fail the Single. The manager also keeps the
 * preferred audio route.
 */
package telecom

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.call.CallData
import app.call.CallDirection
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import app.desktop.LogLevel
import app.permission.PermissionRegistry
import app.settings.SharedPrefsStore
import app.tasks.CallbackDispatcher

class TcNativeManager constructor(
    internal val permissionRegistry: PermissionRegistry,
    internal val settingsService: SharedPrefsStore,
    internal val telecom: TelecomCalls,
    internal val tcAccountMgr: TelecomAccountManager,
    internal val asserts: Asserts,
    internal val log: Logger
) : TcManager {

    override val type: TelecomType = TelecomType.Stable
    /**
     * Shares the manager's logger, which getData uses to report a missing id.
     */
    internal val pending: PendingConnections = PendingConnections(log)

    override fun createOutgoingConnection(data: CallData): Single<*> {
        val action = ConnectionCreateAction(this, data, 0)
        // Single.create runs the action on each subscription, so the call is placed only once
        // someone subscribes.
        return Single.create(action)
    }

    override fun createIncomingConnection(data: CallData): Single<*> {
        val action = ConnectionCreateAction(this, data, 1)
        return Single.create(action)
    }

    override fun observeCallLog(direction: CallDirection): Completable {
        val b = settingsService.booleanFlow("settings.fill_native_call_log", false)
        // Only the first value of the setting, default false, is used; firstOrError fails the
        // Completable if the flow ends with none.
        val wrappedFlow = b.firstOrError()
        val wrappedInternal = CallbackDispatcher(this, 9, direction)
        val internalLookup = wrappedFlow.doOnSuccess(wrappedInternal)
        // Completes after the dispatcher has run with the value and the direction; the value
        // itself is dropped.
        return internalLookup.ignoreElement()
    }

    override fun getTag(): String = TAG

    /** The route the calls' audio takes (CallAudioState.ROUTE_*), as TcService last set it. */
    @Volatile
    var audioRoute: Int = android.telecom.CallAudioState.ROUTE_EARPIECE
        private set

    /**
     * Takes the preferred route for the calls' audio. Returns 0 when it is taken, or 2 when the
     * value names no single route (the caller logs any non-zero result as a failure).
     */
    fun setAudioRoute(route: Int): Int {
        // For example, ROUTE_SPEAKER (8) has a single bit and is taken; ROUTE_WIRED_OR_EARPIECE
        // (5) fails because 5 and 4 gives 4, so 2 is returned; 0 is rejected first.
        if (route == 0 || route and android.telecom.CallAudioState.ROUTE_ALL != route || route and (route - 1) != 0) {
            return 2
        }
        log.i(TAG) { "setAudioRoute route=$route" }
        audioRoute = route
        return 0
    }

    fun onCreateConnectionFailed(callId: String) {
        // getData removes the entry, so a second failure for the same id finds nothing and reaches
        // assertFail.
        val pendingConnection = getData(callId)
        if (pendingConnection != null) {
            val e2 = RuntimeException("failed to create connection")
            pendingConnection.emitter.onError(e2)
        } else {
            asserts.assertFail(TAG, "onCreateConnectionFailed - cannot found initial data")
        }
    }

    fun getData(callId: String): PendingConnection? {
        val logLevelInfo = LogLevel.Info
        val logger = log
        if (logger.level.compareTo(logLevelInfo) <= 0) {
            logger.sink.write(logLevelInfo, TAG, "getData call_id=\"$callId\"")
        }

        val connections = pending
        // Returns null, after an error log, when the id was never stored or was already taken.
        val result = connections.items.remove(callId)
        if (result == null) {
            val logLevelError = LogLevel.Error
            val mapLogger = connections.log
            if (mapLogger.level.compareTo(logLevelError) <= 0) {
                mapLogger.sink.write(logLevelError, TAG, "Try to get nonexistent element with id=$callId")
            }

            return null
        } else {
            return result
        }
    }

    companion object {
        const val TAG: String = "Dialer.TcNativeManager"
    }

}

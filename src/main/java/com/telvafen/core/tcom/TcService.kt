/*
 * Telecom `ConnectionService` that builds the app's incoming and outgoing call connections.
 * `onCreate` assigns every dependency by hand from the application component, then relays
 * preferred audio-route updates to `TcNativeManager`. Each create request must carry a call id in
 * its extras. `createConnection` builds the connection through the factory, sets its address and
 * caller name from the extras, and completes the `SingleEmitter` that `tcManager` keeps pending
 * for that id. Failed creations report the id back to `tcManager`.
 */
package com.telvafen.core.tcom

import android.net.Uri
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.os.BundleCompat
import app.call.CallDirection
import app.desktop.AppComponent
import app.desktop.AudioStateManagerFactory
import app.desktop.CallEndpointManagerFactory
import app.dispatch4.FeatureRegistry
import app.desktop.BaseApplication
import app.desktop.CallSubcomponent
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.shared.plusAssign
import io.reactivex.rxjava3.core.SingleEmitter
import javax.inject.Inject
import telecom.CallAudioStateManager
import telecom.ConnectionRegistry
import telecom.TcConnection
import telecom.TcConnection2
import telecom.TcNativeManager
import telecom.TcServiceConnection

/**
 * Every lateinit member is assigned in `inject()` during `onCreate`, so reading one before that
 * throws `UninitializedPropertyAccessException`.
 */
@AndroidEntryPoint
class TcService : ConnectionService() {
    @Inject
    lateinit var tcManager: TcNativeManager

    @Inject
    lateinit var log: Logger

    /** The logger under the name the shared bind step reads. */
    val logger: Logger get() = log

    @Inject
    lateinit var asserts: Asserts

    @Inject
    lateinit var tcConnectionFactory: TcConnection.Factory

    @Inject
    lateinit var registry: ConnectionRegistry

    @Inject
    lateinit var connectionRegistry: TcServiceConnection

    /** Whether SipService is bound, which keeps it running while calls go on (ActionHandler kind 23). */
    var sipServiceBound = false

    /** The binding to SipService only keeps it alive; nothing is read through it. */
    val dummyConnection: android.content.ServiceConnection = object : android.content.ServiceConnection {
        override fun onServiceConnected(name: android.content.ComponentName?, service: android.os.IBinder?) {}
        override fun onServiceDisconnected(name: android.content.ComponentName?) {}
    }

    /**
     * Set true only when a connection is handed to a waiting emitter, and never reset. Until then,
     * audio-route updates are not applied.
     */
    private var started = false
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Must come before the first log call, because `log` is lateinit and is assigned inside
        // `inject()`.
        inject()
        log.i(TAG, "onCreate")

        disposables += registry.observePreferredAudioRouteUpdates
            .subscribe {
                // Until a connection has been delivered, no route is set and status 3 is used
                // instead. Since any non-zero status is logged, an update arriving before the
                // first call logs "failed updating audio route result=3".
                val status = if (started) {
                    tcManager.setAudioRoute(it.toInt())
                } else {
                    3
                }
                if (status != 0) {
                    log.e(TAG, "failed updating audio route result=$status")
                }
            }
    }

    /**
     * Hilt isn't here: the members come from the application's component (and the service's
     * CallSubcomponent for the service connection), once, before anything reads them.
     * The connections follow the platform's CallAudioState (CallAudioStateManager), or its call
     * endpoints (CallEndpointSwitch) when the TelecomEndpoints feature is on.
     */
    private fun inject() {
        val component = (application as BaseApplication).getComponent() as AppComponent
        tcManager = component.callAlertPolicyProvider.get() as TcNativeManager
        log = component.loggerProvider.get() as Logger
        asserts = component.assertsProvider.get() as Asserts
        registry = component.callEventQueueProvider.get() as ConnectionRegistry
        // The service connection comes from a fresh `CallSubcomponent` built over the application
        // component, not from the component itself.
        connectionRegistry = CallSubcomponent(component).clockProvider.get() as TcServiceConnection
        // The endpoint-manager factory passes this service into each `CallEndpointSwitch` it
        // creates.
        tcConnectionFactory = TcConnection.Factory(
            AudioStateManagerFactory { CallAudioStateManager(it) },
            CallEndpointManagerFactory { app.common.CallEndpointSwitch(it, this) },
            registry,
            component.featureRegistryProvider.get() as FeatureRegistry,
            log,
        )
    }

    override fun onDestroy() {
        log.i(TAG, "onDestroy")

        // Disposes the audio-route subscription so that no updates reach `tcManager` after the
        // service is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOutgoingConnection(
        phoneAccountHandle: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection? {
        log.i(TAG) { "onCreateOutgoingConnection - phoneAccountHandle=$phoneAccountHandle" }
        return createConnection(request, CallDirection.Outgoing)
    }

    override fun onCreateOutgoingConnectionFailed(handle: PhoneAccountHandle?, request: ConnectionRequest) {
        log.e(TAG) { "onCreateOutgoingConnectionFailed - phoneAccountHandle=$handle" }

        // Same extras key that `createConnection` reads. Without it, `tcManager` cannot be told
        // which call failed, so only an assertion is raised.
        val callId = request.extras.getString("com.telvafen.core.tcom.TcService.CALL_ID")
        if (callId != null) {
            tcManager.onCreateConnectionFailed(callId)
        } else {
            asserts.fail(TAG, "cannot find callId")
        }
    }

    override fun onCreateIncomingConnection(
        phoneAccountHandle: PhoneAccountHandle,
        request: ConnectionRequest
    ): Connection? {
        log.i(TAG) { "onCreateIncomingConnection - phoneAccountHandle=$phoneAccountHandle" }
        return createConnection(request, CallDirection.Incoming)
    }

    override fun onCreateIncomingConnectionFailed(handle: PhoneAccountHandle?, request: ConnectionRequest) {
        log.e(TAG) { "onCreateIncomingConnectionFailed - phoneAccountHandle=${handle}" }

        val callId = request.extras.getString("com.telvafen.core.tcom.TcService.CALL_ID")
        if (callId != null) {
            tcManager.onCreateConnectionFailed(callId)
        } else {
            asserts.fail(TAG, "cannot find callId")
        }
    }

    private fun createConnection(
        request: ConnectionRequest,
        direction: CallDirection,
    ): TcConnection2? {
        // Without a call id, no pending call can be matched, so Telecom gets null instead of a
        // connection.
        val callId = request.extras.getString("com.telvafen.core.tcom.TcService.CALL_ID")
            ?: run {
                asserts.fail(TAG, "cannot find callId")
                return null
            }

        return tcConnectionFactory.createConnection(direction, callId).apply {
            request.extras?.let { intentExtras ->
                BundleCompat.getParcelable(intentExtras, "com.telvafen.core.tcom.TcService.ADDRESS", Uri::class.java)?.let {
                    setAddress(it, TelecomManager.PRESENTATION_ALLOWED)
                } ?: run {
                    request.address?.let { address ->
                        setAddress(address, TelecomManager.PRESENTATION_ALLOWED)
                    }
                }

                // The caller name is set only when the `NAME` extra is present; otherwise it is
                // left unset.
                intentExtras.getString("com.telvafen.core.tcom.TcService.NAME")?.let {
                    setCallerDisplayName(it, TelecomManager.PRESENTATION_ALLOWED)
                }
            }

            // Looks up the pending entry, holding the emitter of whoever is waiting for this
            // call's connection.
            val pendingConnection = tcManager.getData(callId)
            if (pendingConnection != null) {
                @Suppress("UNCHECKED_CAST")
                val handler = pendingConnection.emitter as SingleEmitter<TcConnection>
                // the call was given up before Telecom created its connection
                if (handler.isDisposed) {
                    // The caller already disposed its `Single`, so the new connection is destroyed
                    // as cancelled rather than delivered.
                    destroySelf(DisconnectCause.CANCELED)
                } else {
                    // Set before `onSuccess`, so route updates that follow the handover are
                    // applied to this call.
                    this@TcService.started = true
                    handler.onSuccess(this)
                }
            } else {
                // Without pending data, the connection is destroyed with `ERROR` but is still
                // returned to Telecom from `apply`.
                tcManager.asserts.fail(
                    TcNativeManager.TAG,
                    "onCreateConnection - cannot find initial data"
                )
                destroySelf(DisconnectCause.ERROR)
            }
        }
    }

    companion object {
        val TAG = "3CXPhone.${TcService::class.java.simpleName}"
    }
}

package app.contacts2

import app.callflow.ForwardState
import app.session.ConnectionData
import com.telvafen.myphone.IMyPhoneController

// The pieces the remote contact lookup (RemoteContactLookup) reads, under its names.

/** The open session of the controller's connection, null without one. */
fun IMyPhoneController.currentSession(): ConnectionData? = connection?.session

/** What the server of the session supports (its features). */
fun ConnectionData.serverInfo(): ForwardState = features

/** Whether the server takes the newer contact lookup request (RequestLookupContactNew). */
val ForwardState.supportsNewLookup: Boolean get() = newContactLookup

/** The system parameters of the state as they change (ContactSelector SYSTEM_PARAMS_C). */
val app.chats.data.MyPhoneState.updates: io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.ResponseSystemParameters>
    get() = systemParamsUpdates

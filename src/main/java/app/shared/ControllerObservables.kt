package app.shared

import app.callflow.MyPhoneController
import app.chats.data.MyPhoneState
import app.session.ConnectedState
import app.session.ConnectionData
import app.session.ConnectionState
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * Streams over the phone-system controller: its connection states, the session of each
 * connection, and the data of its current MyPhoneState (system parameters, own extension info).
 * Several names answer with the same stream; each caller reads it under the name it knows.
 */
object ControllerObservables {

    /** Every connection state, the current one first. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun connectionStates(controller: IMyPhoneController): Observable<ConnectionState> =
        controller.observeStatus() as Observable<ConnectionState>

    @JvmStatic
    fun connectionState(controller: IMyPhoneController): Observable<ConnectionState> = connectionStates(controller)

    @JvmStatic
    fun connectionStatus(controller: IMyPhoneController): Observable<ConnectionState> = connectionStates(controller)

    @JvmStatic
    fun observeConnection(controller: IMyPhoneController): Observable<ConnectionState> = connectionStates(controller)

    /** Each opened session: the connection states that are connected. */
    @JvmStatic
    fun connectedStates(controller: IMyPhoneController): Observable<ConnectedState> =
        connectionStates(controller).ofType(ConnectedState::class.java)

    @JvmStatic
    fun connectionEvents(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    @JvmStatic
    fun connectionChanges(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    @JvmStatic
    fun observeSession(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    @JvmStatic
    fun sessionUpdates(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    @JvmStatic
    fun callSessions(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    /** Signals once per opened session that requests can be sent. */
    @JvmStatic
    fun readyStream(controller: IMyPhoneController): Observable<ConnectedState> = connectedStates(controller)

    /** The data of each opened session (urls, session id, features), read from the open connection. */
    @JvmStatic
    fun observeController(controller: IMyPhoneController): Observable<ConnectionData> =
        connectedStates(controller).concatMapMaybe { Maybe.fromCallable<ConnectionData> { controller.connection?.session } }

    /**
     * The profile the controller's connection belongs to, read again on each connection state
     * change (a profile change drops and makes the connection), repeats left out; while there is
     * no connection nothing is emitted.
     */
    @JvmStatic
    fun selectedProfile(controller: IMyPhoneController): Observable<app.desktop.Profile> =
        connectionStates(controller)
            .concatMapMaybe { Maybe.fromCallable<app.desktop.Profile> { controller.settings?.profile } }
            .distinctUntilChanged()

    /** The connection's profile as each change brings it (selectedProfile), as the chat list reads it. */
    @JvmStatic
    fun profileChanges(controller: IMyPhoneController): Observable<app.desktop.Profile> = selectedProfile(controller)

    /**
     * The controller's MyPhoneState, read again on each connection state change (a profile
     * change drops and makes the connection), repeats left out.
     */
    @JvmStatic
    fun myPhoneStates(controller: IMyPhoneController): Observable<MyPhoneState> =
        connectionStates(controller).switchMap { controller.observeState().take(1) }.distinctUntilChanged()

    @JvmStatic
    fun observe(controller: IMyPhoneController): Observable<MyPhoneState> = myPhoneStates(controller)

    @JvmStatic
    fun observeState(controller: IMyPhoneController): Observable<MyPhoneState> = myPhoneStates(controller)

    @JvmStatic
    fun observeChanges(controller: IMyPhoneController): Observable<MyPhoneState> = myPhoneStates(controller)

    /** The system parameters of the current state, as they change. */
    @JvmStatic
    fun systemParameters(controller: IMyPhoneController): Observable<ResponseSystemParameters> =
        myPhoneStates(controller).switchMap { it.systemParamsUpdates }

    @JvmStatic
    fun observeParams(controller: IMyPhoneController): Observable<ResponseSystemParameters> = systemParameters(controller)

    /** The system parameters again, as the launcher watches them for its chat button (chat enabled or not). */
    @JvmStatic
    fun presence(controller: IMyPhoneController): Observable<ResponseSystemParameters> = systemParameters(controller)

    @JvmStatic
    fun observeServerInfo(controller: IMyPhoneController): Observable<ResponseSystemParameters> = systemParameters(controller)

    @JvmStatic
    fun observeEvents(controller: IMyPhoneController): Observable<ResponseSystemParameters> = systemParameters(controller)

    /** The own extension's info of the current state, as it changes. */
    @JvmStatic
    fun myExtensionInfo(controller: IMyPhoneController): Observable<MyExtensionInfo> =
        myPhoneStates(controller).switchMap { it.extensionStates }

    @JvmStatic
    fun observeUserInfo(controller: IMyPhoneController): Observable<MyExtensionInfo> = myExtensionInfo(controller)

    @JvmStatic
    fun observeMyInfo(controller: IMyPhoneController): Observable<MyExtensionInfo> = myExtensionInfo(controller)

    /** A stream that is already an Observable, handed on as it is. */
    @JvmStatic
    fun <T : Any> observe(source: Observable<T>): Observable<T> = source

    @JvmStatic
    fun <T : Any> asObservable(source: Observable<T>): Observable<T> = source

    @JvmStatic
    fun <T : Any> toObservable(source: Observable<T>): Observable<T> = source

    /**
     * A server path resolved against the base url of the open session; null without a
     * session, without a path, or when the path does not resolve.
     */
    @JvmStatic
    fun resolveUrl(controller: MyPhoneController, path: String?): String? {
        if (path == null) return null
        val base = controller.connection?.activeUrls?.baseUrl ?: return null
        return base.httpUrl.resolve(path)?.toString()
    }

    /**
     * The url of a provider's picture of [kind], named by [id], against the open session; empty
     * without a session.
     */
    @JvmStatic
    fun imageUrl(controller: IMyPhoneController, id: String, kind: app.callflow.ProviderImageKind): String =
        controller.hashPassword("images/${kind.path}/$id")

    /** [imageUrl], or null when there is no url. */
    @JvmStatic
    fun imageUri(controller: IMyPhoneController, name: String, kind: app.callflow.ProviderImageKind): String? =
        imageUrl(controller, name, kind).ifEmpty { null }

    /**
     * The own extension's availability: the id of its current (presence) profile, as the number
     * blocker pairs it with the selected profile; repeats left out.
     */
    @JvmStatic
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun availability(controller: IMyPhoneController): Observable<Integer> =
        myExtensionInfo(controller).map { Integer.valueOf(it.currentProfile) as Integer }.distinctUntilChanged()
}

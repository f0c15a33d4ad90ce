package app.callflow

import android.content.Context
import android.os.Build
import app.chats.data.GroupsRepository
import app.chats.data.MyPhoneState
import app.desktop.MyPhoneConnectionFactory
import app.desktop.Profile
import app.rx.RxSchedulers
import app.session.CallflowListener
import app.session.ConnectionState
import app.session.DisconnectedState
import app.session.DownloadClient
import app.session.ErrorType
import app.session.MyPhoneConnection
import app.session.MyPhoneError
import app.session.ProfileWarning
import app.settings.SharedPrefsStore
import app.storage.ProfileStore
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.MessageLite
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.myphone.proto.AnonymousSessionClosed
import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageChanged
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.myphone.proto.NotificationChatTransferred
import com.telvafen.myphone.proto.NotificationConversationRemoved
import com.telvafen.myphone.proto.RequestAvailableProviders
import com.telvafen.myphone.proto.RequestChangeStatus
import com.telvafen.myphone.proto.RequestGetSystemParameters
import com.telvafen.myphone.proto.RequestMyInfo
import com.telvafen.myphone.proto.RequestUnreadMessagesCount
import com.telvafen.myphone.proto.RequestUpdatePushSubscriptions
import com.telvafen.myphone.proto.ResponseAvailableProviders
import com.telvafen.myphone.proto.ResponseConversationInfo
import com.telvafen.myphone.proto.ResponseMyMessages
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/** Log tag of the controller, shared by the helper classes in this package. */
const val CONTROLLER_TAG = "Softdial.MyPhoneController"

object MyPhoneControllerTag {
    @JvmField
    val TAG = CONTROLLER_TAG
}

/**
 * Owns the connection to the phone system of the active profile: the session helpers
 * (SessionRefCounter, ConnectTask) make and drop the MyPhoneConnection, requests go out through
 * sendRequest, and the connection reports its state, its errors and the event stream's messages
 * back here, where they land in the profile's MyPhoneState and in the streams below.
 */
class MyPhoneController(
    val context: Context,
    val connectionConfig: DownloadClient,
    val schedulers: SchedulerProvider,
    val profileRegistry: ProfileRegistry,
    val prefs: SharedPrefsStore,
    val logger: Logger,
    val connectionFactory: MyPhoneConnectionFactory
) : CallflowListener, IMyPhoneController {

    companion object {
        /** The deviceInfo of this device's push subscriptions, to tell them from other devices'. */
        @JvmField
        val DEVICE_INFO: String = Build.MANUFACTURER + " " + Build.MODEL
    }

    /** The same logger, under the name the session helpers use. */
    val log: Logger get() = logger

    /** The open connection; null while disconnected. */
    private var openConnection: MyPhoneConnection? = null

    override fun getConnection(): MyPhoneConnection? = openConnection

    fun setConnection(connection: MyPhoneConnection?) {
        openConnection = connection
    }

    /** The connection's session data (own extension, features, profile); null while disconnected. */
    override fun getSettings(): MyPhoneConnection? = openConnection

    /** The phone system's data for the current profile, replaced when the profile changes. */
    lateinit var myPhoneState: MyPhoneState

    /** Publishes each new MyPhoneState. */
    val stateUpdates: BehaviorSubject<MyPhoneState> = BehaviorSubject.create()

    /** Every message of the event stream, as it arrives. */
    val messagesSubject: PublishSubject<GenericMessage> = PublishSubject.create()

    val connectionStates: BehaviorSubject<ConnectionState> = BehaviorSubject.createDefault(DisconnectedState)
    val errors: PublishSubject<MyPhoneError> = PublishSubject.create()

    override fun sessionStream(): Observable<MyPhoneError> = errors
    val warningState = WarningState()

    // streams of the event stream's notifications, fed by the connection's message dispatch
    val typing: PublishSubject<ChatTyping> = PublishSubject.create()
    val contactChanged: PublishSubject<Any> = PublishSubject.create()
    val unreadCount: PublishSubject<ResponseUnreadMessagesCount> = PublishSubject.create()
    val fileProgress: PublishSubject<NotificationChatFileProgress> = PublishSubject.create()
    val anonymousClosed: PublishSubject<AnonymousSessionClosed> = PublishSubject.create()
    val deliveryStatus: PublishSubject<NotificationChatMessageStatus> = PublishSubject.create()
    val providers: BehaviorSubject<ResponseAvailableProviders> = BehaviorSubject.create()
    val chatMessageChanged: PublishSubject<NotificationChatMessageChanged> = PublishSubject.create()
    val myMessages: PublishSubject<ResponseMyMessages> = PublishSubject.create()
    val conversationRemoved: PublishSubject<NotificationConversationRemoved> = PublishSubject.create()
    val conversationInfo: PublishSubject<ResponseConversationInfo> = PublishSubject.create()
    val chatTransferred: PublishSubject<NotificationChatTransferred> = PublishSubject.create()

    /** The providers answer of the login requests goes to the same stream as the notification. */
    val providersSubject: BehaviorSubject<ResponseAvailableProviders> get() = providers

    override fun getAvailableProviders(): Observable<ResponseAvailableProviders> = providers

    /** Subscriptions that live as long as the login; cleared on logout. */
    val disposables = CompositeDisposable()

    /** Whether chat was enabled in the last system parameters, so a change to enabled is seen. */
    private var chatWasEnabled = false

    init {
        val profile = profileRegistry.activeProfile
        if (profile != null) {
            setState(profile)
        } else {
            // no profile yet: an empty state, unpublished, that ConnectTask replaces with the profile's
            myPhoneState = MyPhoneState(NoProfile, ProfileStore(""), GroupsRepository(context, schedulers))
        }
    }

    /** The profile of the state held before any profile is active. */
    private object NoProfile : app.desktop.TextProvider {
        override fun getTitle(): String = ""
        override fun getSubtitle(): String = ""
    }

    private fun setState(profile: Profile) {
        val state = MyPhoneState(profile, ProfileStore(profile.key), GroupsRepository(context, schedulers))
        myPhoneState = state
        stateUpdates.onNext(state)
    }

    override fun getState(): MyPhoneState = myPhoneState

    init {
        // A profile made active later (provisioned, or switched to) gets a state of its own.
        profileRegistry.profileState
            .filter { it.isPresent && (!this::myPhoneState.isInitialized || myPhoneState.profile !== it.get()) }
            .subscribe { setState(it.get()) }
    }

    override fun observeState(): Observable<MyPhoneState> = stateUpdates

    /** Each MyPhoneState, for the streams that switch to the state's own data. */
    override fun getMyPhoneStates(): Observable<MyPhoneState> = stateUpdates

    override fun observeStatus(): Observable<ConnectionState> = connectionStates

    override fun getConnectionState(): Observable<ConnectionState> = connectionStates

    /** The current connection state. */
    override fun getCurrentConnectionState(): ConnectionState = connectionStates.value ?: DisconnectedState

    override fun observeEvents(): Observable<GenericMessage> = messagesSubject

    /** The PBX version warnings that onPbxValidity records, the current one first. */
    override fun observeSystemStatus(): Observable<ProfileWarning> = warningState.updates

    // the event stream's notifications under the names the callers read them
    override fun getChatTyping(): Observable<ChatTyping> = typing
    override fun getContactChanges(): Observable<Any> = contactChanged
    override fun getChatFileProgress(): Observable<NotificationChatFileProgress> = fileProgress
    override fun getAnonymousSessionClosed(): Observable<AnonymousSessionClosed> = anonymousClosed
    override fun getChatMessageStatus(): Observable<NotificationChatMessageStatus> = deliveryStatus
    override fun getChatTransfers(): Observable<NotificationChatTransferred> = chatTransferred
    override fun getMyMessagesResponses(): Observable<ResponseMyMessages> = myMessages
    override fun getRemovedConversations(): Observable<NotificationConversationRemoved> = conversationRemoved
    override fun getConversationInfoEvents(): Observable<ResponseConversationInfo> = conversationInfo

    /**
     * Posts a request over the open session; the answer is the server's GenericMessage. With no
     * connection the request fails with NotConnectedException.
     */
    override fun sendRequest(request: MessageLite): Single<GenericMessage> {
        val connection = openConnection ?: return Single.error(NotConnectedException())
        return connection.runRequest(request).map { it as GenericMessage }
    }

    fun runRequest(request: MessageLite): Single<GenericMessage> = sendRequest(request)

    override fun startSession(reportService: GeneratedMessageLite): Single<GenericMessage> = sendRequest(reportService)

    /** Sends a request; the answer or the error goes to the callbacks on the main thread. */
    override fun connect(request: GeneratedMessageLite, onSuccess: (GenericMessage) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(sendRequest(request).observeOn(RxSchedulers.main).subscribe(onSuccess, onError))
    }

    /**
     * A server path (a picture, a file) made a full url against the open session's base url;
     * empty without a session, without a path, or when the path does not resolve.
     */
    override fun hashPassword(password: String?): String {
        if (password.isNullOrEmpty()) return ""
        val base = openConnection?.activeUrls?.baseUrl ?: return ""
        return base.httpUrl.resolve(password)?.toString() ?: ""
    }

    fun updatePushSubscriptions(request: RequestUpdatePushSubscriptions): Single<GenericMessage> = sendRequest(request)

    override fun changeStatus(status: RequestChangeStatus, onSuccess: (GenericMessage) -> Unit, onError: (Throwable) -> Unit) {
        disposables.add(sendRequest(status).observeOn(RxSchedulers.main).subscribe(onSuccess, onError))
    }

    /** Drops the connection; its callbacks no longer reach this controller. */
    fun disconnect() {
        val connection = openConnection ?: return
        logger.d(CONTROLLER_TAG) { "disconnect" }
        connection.disposed = true
        connection.disconnect()
        connection.listener = null
        openConnection = null
        connectionStates.onNext(DisconnectedState)
    }

    /** Ends the login: the connection and the subscriptions made for it. */
    fun logout() {
        disconnect()
        disposables.clear()
        chatWasEnabled = false
    }

    override fun onConnectionStateChanged(state: ConnectionState) {
        logger.i(CONTROLLER_TAG) { "onConnectionStateChanged $state" }
        connectionStates.onNext(state)
    }

    override fun onError(error: MyPhoneError) {
        logger.w(CONTROLLER_TAG) { "onError $error" }
        errors.onNext(error)
        // a revoked access can't be renewed: the profile is no longer usable
        if (error.type == ErrorType.REVOKED_ACCESS) {
            ResponseConsumer(this, 1).accept(Optional.ofNullable(profileRegistry.activeProfile))
        }
    }

    /** The session is open: asks for the data the event stream only sends as changes. */
    fun onLoggedIn() {
        logger.v(CONTROLLER_TAG) { "requesting myinfo" }
        disposables.add(sendRequest(RequestMyInfo.newBuilder().build()).subscribe({ }, this::onRequestError))

        logger.v(CONTROLLER_TAG) { "requesting system parameters" }
        disposables.add(
            sendRequest(RequestGetSystemParameters.getDefaultInstance())
                .observeOn(RxSchedulers.main)
                .subscribe(ResponseConsumer(this, 2)::accept, this::onRequestError)
        )

        disposables.add(
            sendRequest(RequestAvailableProviders.newBuilder().build())
                .observeOn(RxSchedulers.main)
                .subscribe(ResponseConsumer(this, 3)::accept, this::onRequestError)
        )
    }

    /** Asks for the unread message counts per conversation. */
    fun requestUnreadMessagesCount() {
        disposables.add(
            sendRequest(RequestUnreadMessagesCount.newBuilder().build())
                .observeOn(RxSchedulers.main)
                .subscribe({ m -> ResponseConsumer(this, 0).accept(m.unreadMessagesCount) }, this::onRequestError)
        )
    }

    /**
     * System parameters, from the login request (requested) or from the event stream; when chat
     * turns enabled, the unread counts are fetched.
     */
    fun handleSystemParameters(params: ResponseSystemParameters, requested: Boolean) {
        logger.d(CONTROLLER_TAG) { "onSystemParameters requested=$requested" }
        if (!requested) {
            myPhoneState.updateSystemParams(params)
        }
        val chatEnabled = myPhoneState.systemParamsUpdates.value?.chatIsEnabled ?: params.chatIsEnabled
        if (chatEnabled && !chatWasEnabled) {
            requestUnreadMessagesCount()
        }
        chatWasEnabled = chatEnabled
    }

    fun onSystemParameters(params: ResponseSystemParameters, requested: Boolean) = handleSystemParameters(params, requested)

    /** The version check of the connection: an unsupported phone system is dropped. */
    fun onPbxValidity(warning: ProfileWarning) {
        if (warning == ProfileWarning.Unsupported) {
            handleUnsupported()
        }
        warningState.update(warning)
    }

    fun handleUnsupported() {
        logger.w(CONTROLLER_TAG) { "unsupported phone system version, disconnecting" }
        disconnect()
    }

    private fun onRequestError(e: Throwable) {
        logger.w(CONTROLLER_TAG) { "request failed: $e" }
    }

    /** The last version warning of the connected phone system, with a stream of its changes. */
    class WarningState {
        val updates: BehaviorSubject<ProfileWarning> = BehaviorSubject.createDefault(ProfileWarning.UpToDate)

        fun update(warning: ProfileWarning) {
            if (updates.value != warning) {
                updates.onNext(warning)
            }
        }
    }
}

package app.session

import android.content.Context
import com.google.protobuf.MessageLite
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import app.desktop.Profile
import app.desktop.ResourceStrings
import app.callflow.ForwardState
import app.callflow.MyPhoneErrorFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import telecom.CompositeCallback
import app.http.UrlSet
import app.dispatch4.RequestCache
import tokens.TokenService
import app.shared.plusAssign
import app.shared.subscribeBy
import app.tasks.CallbackDispatcher

class MyPhoneConnection(
    val context: Context,
    val client: DownloadClient,
    val tokenService: TokenService,
    val schedulers: SchedulerProvider,
    val authDataManager: AuthDataManager,
    val errorFactory: MyPhoneErrorFactory,
    val asserts: Asserts,
    globalConstants: ResourceStrings,
    logger: Logger,
    val profile: Profile,
    listener: CallflowListener?,
    val onStateChanged: (ProfileWarning) -> Unit
) {

    companion object {
        /**
         * This tag is shared by every helper class in the session package, so their log lines
         * group together.
         */
        val logTag = "Softdial.MyPhoneConnection"

        /** The same tag, under the name the request error handler reads. */
        val TAG: String get() = logTag

        private val shortTimeout = 5.seconds
        private val longTimeout = 15.seconds
        val retryDelay = 10.seconds
        val tokenLifetime = 23.hours

        // numbers the connections for the log prefix
        @JvmStatic
        private var instanceCount = 0
    }

    /**
     * The counter is not synchronized, so ids are unique only if connections are created on one
     * thread.
     */
    val instanceId = instanceCount++
    val logContext = CompositeCallback(logger, "[${instanceId}] ")

    var listener = listener

    val disposables = CompositeDisposable()

    var connectionState: ConnectionState = DisconnectedState
        private set

    var session: ConnectionData? = null

    val myExtension: String? get() = (connectionState as? ConnectedState)?.myExtension
    val activeUrls: UrlSet? get() = session?.activeUrls
    val features: ForwardState? get() = session?.features
    /** The same session features, under the name the call screens read. */
    val options: ForwardState? get() = features

    var disposed = false

    /**
     * Requests routed through the cache all go through runRequest and so need a live session.
     */
    private val retryHelper = RequestCache(this::runRequest)

    init {
        logContext.d(logTag, "New MyPhone connection")

        client.updateParams(
            RequestParams(
                mapOf("User-Agent" to globalConstants.userAgent),
                longTimeout, shortTimeout))
    }

    fun runRequest(request: MessageLite): Single<MessageLite> {
        // The session is read when the request is subscribed, not when it is built. With no
        // session, the request fails with NotConnectedException, and the retry mapper retries
        // that.
        return Single.fromCallable { session ?: throw NotConnectedException() }
            .flatMap { session -> client.send(session, request) }
            .doOnSuccess(CallbackDispatcher(this, 17, request))
    }

    /** The prefixed log, under the name the request error handler reads. */
    val log: CompositeCallback get() = logContext

    /**
     * Forgets the profile's access token after the server refused it (HTTP 401), so the next login
     * asks for a new one with the refresh token.
     */
    fun invalidateAuth() {
        profile.prefs.edit()
            .remove("profile.access_token")
            .remove("profile.access_token_expiration")
            .apply()
    }

    /** Logs in again from the start: drops the session and connects anew (a new token first). */
    fun reauthorize() {
        disconnect()
        connect()
    }

    fun setConnectionState(state: ConnectionState) {
        logContext.i(logTag, "setConnectionState $state")
        connectionState = state
        listener?.onConnectionStateChanged(state)
    }

    fun connect() {
        // Once disposed, a connection never reconnects, including from the relogin timer.
        if (disposed)
            return

        setConnectionState(ConnectingState)

        // failures are retried on the main thread, see ErrorRetryMapper
        // LoginFlow's steps give untyped sources; each is read as the Single or Completable it is
        disposables += authDataManager.fetchAuthData(profile)
            .flatMap { LoginFlow(this, 5).apply(it) as Single<Any> }
            .onErrorResumeNext { LoginFlow(this, 1).apply(it) as Single<Any> }
            .doOnError(ConnectionConsumer(this, 1))
            .retryWhen(ErrorRetryMapper(schedulers.main(), 1))
            .flatMap { LoginFlow(this, 2).apply(it) as Single<Any> }
            .flatMapCompletable { LoginFlow(this, 7).apply(it) as Completable }
            .subscribeBy(onError = ConnectionErrorHandler(this, 0))
    }

    fun disconnect() {
        // clear() disposes the current subscriptions but still accepts new ones, unlike dispose(),
        // so connect can be called again after this.
        disposables.clear()
        session = null
        setConnectionState(DisconnectedState)
    }

    /** The session's server settings (its features), or null before a session is open. */
    fun getSettings(): ForwardState? = features
}

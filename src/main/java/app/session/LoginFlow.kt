/*
 * Carries out the login steps of a MyPhoneConnection as one RxJava function, with the kind
 * selecting the step. Kinds 1 and 4 handle errors: on invalid credentials they renew the refresh
 * token or the access token through ProfileAuthSupplier, fetch the auth data again and retry. Kind
 * 5 loads the server's features with an access token and maps the result with
 * ConnectionDataMapper, and kind 3 does the same load without a retry. Kind 2 stores the server
 * version in the profile. Any other kind opens the notification stream from the finished
 * ConnectionData.
 */
package app.session

import app.reactive.completable.CompletableFrom
import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import A6.ProfileUpdateAction
import app.forwarding2.FwProfileLoader
import P0.ConnectionDataMapper
import okhttp3.Headers
import app.callflow.MyPhoneController
import app.auth.TokenServiceImpl
import app.contacts.lambdas.ActionLambda
import app.dispatch.reportAssertion
import app.logging.MainThreadCheck
import com.telvafen.myphone.connection.InvalidCredentialsException
import com.telvafen.myphone.connection.RevokedAuthorizationException
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Request
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class LoginFlow(val owner: MyPhoneConnection, val kind: Int): io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any) : Any {
        return when (kind) {
            1 -> {
                val t1 = t as Throwable
                if (t1 is InvalidCredentialsException) {
                    // Example: version 2 renews the refresh token and retries through kind 5,
                    // while version 3 or above fails with RevokedAuthorizationException.
                    if (owner.profile.provConfigVersion < 3) {
                        owner.logContext.w(MyPhoneConnection.logTag, t1, "failed to authorize, trying to update the refresh token")
                        val resetToken = CompletableFrom(1, ProfileAuthSupplier(owner.authDataManager, owner.profile, 1))
                        val authData = owner.authDataManager.fetchAuthData(owner.profile)
                        // delaySubscription fetches auth data only after the reset completes. If
                        // the reset fails, its error goes on and no fetch happens.
                        val requestProvider = authData.flatMap(LoginFlow(owner, 5) as Function<Any, SingleSource<Any>>).delaySubscription(resetToken)
                        return requestProvider
                    } else {
                        return Single.error<Any>(RevokedAuthorizationException("Refresh token expired and cannot be renewed"))
                    }
                } else {
                    return Single.error<Any>(t1)
                }
            }

            2 -> {
                val token: ConnectionData = t as ConnectionData
                // The version is written to the profile when subscribed, and then the same
                // ConnectionData is emitted. If the action throws, the Single emits that error
                // instead.
                return Completable.fromAction(ProfileUpdateAction(owner.profile, 16, token.version)).toSingleDefault(token)
            }

            3 -> {
                val feature = t as AuthenticationData
                // defer builds a new loader for each subscription.
                return Single.defer(FwProfileLoader(owner.tokenService as TokenServiceImpl, feature.activeUrls.baseUrl, feature.accessToken, 9) as Supplier<SingleSource<Any>>)
            }

            4 -> {
                val throwable = t as Throwable
                return if (!(throwable is InvalidCredentialsException)) {
                    Single.error(throwable)
                } else {
                    owner.logContext.w(MyPhoneConnection.logTag, throwable, "failed to authorize, trying to update the access token")
                    val resetToken = CompletableFrom(1, ProfileAuthSupplier(owner.authDataManager, owner.profile, 2))
                    val authData = owner.authDataManager.fetchAuthData(owner.profile)
                    // This retry goes through kind 3, which has no error handler. A second
                    // invalid-credentials failure therefore reaches the subscriber, so there is at
                    // most one access-token retry.
                    authData.delaySubscription(resetToken).flatMap(LoginFlow(owner, 3) as Function<Any, SingleSource<Any>>)
                }
            }

            5 -> {
                val ad = t as AuthenticationData
                val features = Single.defer(FwProfileLoader(owner.tokenService as TokenServiceImpl, ad.activeUrls.baseUrl, ad.accessToken, 9) as Supplier<SingleSource<Any>>)
                // onErrorResumeNext wraps only the loader, so doOnSuccess and the mapping apply
                // both to the first result and to a retried one.
                return features.onErrorResumeNext(LoginFlow(owner, 4) as Function<Throwable, SingleSource<Any>>).doOnSuccess(ConnectionConsumer(owner, 2)).map(ConnectionDataMapper(25, ad))
            }

            6 -> {
                val l = (t as Number).toLong()
                owner.logContext.d(MyPhoneConnection.logTag, "Planned refresh of the authorization tokens")
                val auth = owner.authDataManager.fetchAuthData(owner.profile)
                // onErrorComplete turns a failed refresh into completion. Without it, one failure
                // would end the whole interval chain built for this session.
                return auth.ignoreElement().onErrorComplete()
            }

            else -> {
                val connectionData: ConnectionData = t as ConnectionData
                // owner.session and the connection state are written below, so any call that
                // arrives off the main thread is flagged here.
                if (!MainThreadCheck.isMainThread()) {
                    reportAssertion("not the `main` thread", owner.asserts, MyPhoneConnection.logTag, "openSession results are expected on the main thread")
                }
                owner.session = connectionData
                val client = owner.client as DownloadClient
                // copy keeps every other param and sets only the read timeout, before the stream
                // call below is created from currentClient().
                with(client) { updateParams(params.copy(readTimeout = connectionData.timeout)) }
                owner.logContext.d(MyPhoneConnection.logTag, "startNotificationStream")
                val streamUrl = connectionData.activeUrls.myPhoneStreamUrl.httpUrl.newBuilder()
                    .addQueryParameter("sessionId", connectionData.sessionId)
                    .addQueryParameter("pass", connectionData.pass)
                    .build()
                // the stream request carries the client's configured headers
                val namesAndValues = ArrayList<String>(20)
                // Names and values alternate in the list, which is the layout headersOf takes.
                // Capacity 20 holds ten pairs, and the list grows if there are more.
                for ((name, value) in client.params.headers) {
                    namesAndValues.add(name)
                    namesAndValues.add(value.trim())
                }
                // headersOf checks each name and value, as the builder's header calls do
                val headers = Headers.headersOf(*namesAndValues.toTypedArray())
                val request = Request.Builder().url(streamUrl).headers(headers).get().build()
                val call = client.currentClient().newCall(request)
                val updates: Observable<GenericMessage> = Observable.create(EventStreamSource(call, owner.instanceId, 0)) as Observable<GenericMessage>
                // Messages are handled on the main thread by ActionLambda case 11 with this
                // ConnectionData captured. Stream errors go to ConnectionErrorHandler kind 1.
                val forEachSubscription = updates.observeOn(RxSchedulers.main).subscribe(io.reactivex.rxjava3.functions.Consumer<GenericMessage> { ActionLambda(receiver = owner, caseIndex = 11, captured = connectionData)(it) }, io.reactivex.rxjava3.functions.Consumer<Throwable> { ConnectionErrorHandler(owner, 1)(it) })
                // Adding the subscription to owner.disposables ties the stream's lifetime to
                // theirs.
                owner.disposables.add(forEachSubscription)
                owner.setConnectionState(ConnectedState(owner.profile.getSubtitle(), owner.profile.getTitle(), connectionData.activeUrls, connectionData.features, owner.profile.voicemailInternal))

                // The cast throws ClassCastException if the listener is non-null and of another
                // type.
                val myPhoneController: MyPhoneController? = owner.listener as MyPhoneController?

                if (myPhoneController != null) {
                    myPhoneController.onLoggedIn()
                }
                // periodically refresh the authorization tokens while the session is open
                val period = MyPhoneConnection.tokenLifetime.inWholeSeconds
                // The first tick comes one period after login, on the main thread, and each tick
                // runs kind 6. Refreshes run only while the caller stays subscribed to this
                // Completable.
                return Observable.interval(period, period, TimeUnit.SECONDS, RxSchedulers.main).flatMapCompletable(LoginFlow(owner, 6) as Function<Any, CompletableSource>)
            }
        }
    }

    fun accept(t: Any, u: Any) {
        val qm = t as GenericMessage
        val err = u as Throwable
    }
}

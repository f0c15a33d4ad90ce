package app.session

import app.reactive.observable.ObservableFrom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import app.desktop.ResourceStrings as GlobalConstants
import app.net.ServerUrl
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.MessageLite
import com.telvafen.myphone.connection.HttpException
import com.telvafen.myphone.proto.GenericMessage
import app.http.executeAsSingle
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.time.toJavaDuration

/**
 * Holds the current HTTP client in a subject. updateParams replaces it with a rebuilt copy.
 */
class DownloadClient(globalConstants: GlobalConstants, log: Logger, schedulers: SchedulerProvider) {

    val log: Logger = log
    val schedulers: SchedulerProvider = schedulers
    val clientSubject: BehaviorSubject<OkHttpClient>
    var params: RequestParams

    init {
        clientSubject = BehaviorSubject.createDefault<OkHttpClient>(
            AuthMapper.createHttpClient(userAgent = globalConstants.userAgent, tag = TAG)
        )
        this.params = RequestParams.DEFAULT
    }

    fun download(
        url: ServerUrl,
        output: File,
        sessionId: String,
        listener: Scheduler?
    ): Observable<Any> {
        // Only wraps the task. No request is built until the task's get() runs.
        return ObservableFrom(6, FileDownloadTask(this, sessionId, url, output, listener))
    }

    /** The logger, under the name the upload and request steps (TaskSupplier) read it by. */
    val logger: Logger get() = log

    /** The request settings whose headers follow the session header, as the request steps read them. */
    val headerStore: RequestParams get() = params

    /** The client requests go out on, as the upload and request steps call it. */
    fun client(): OkHttpClient = currentClient()

    fun currentClient(): OkHttpClient {
        // Throws if the subject holds no client. The init block seeds one, so a value is present
        // from construction on.
        return clientSubject.value!!
    }

    fun updateParams(params: RequestParams) {
        // RequestParams is a data class, so equal params skip rebuilding the client.
        if (this.params != params) {
            this.params = params

            // newBuilder copies the current client's settings; the new timeouts are applied on top
            clientSubject.onNext(currentClient().newBuilder()
                .readTimeout(params.readTimeout.toJavaDuration())
                .connectTimeout(params.connectTimeout.toJavaDuration())
                .build())
        }
    }

    /**
     * Posts a request, wrapped in a GenericMessage, to the session's MyPhone URL and emits the
     * server's GenericMessage. The session id goes in the MyPhoneSession header, followed by the
     * configured headers.
     */
    fun send(session: ConnectionData, request: MessageLite): Single<MessageLite> {
        val message = GenericMessage.fromMessage(request as AbstractMessageLite)
        val builder = Request.Builder()
            .url(session.activeUrls.myPhoneUrl.httpUrl)
            .post(message.toByteArray().toRequestBody("application/octet-stream".toMediaType()))
            .addHeader("MyPhoneSession", session.sessionId)
        for ((name, value) in params.headers) {
            builder.addHeader(name, value)
        }
        return currentClient().executeAsSingle(builder.build())
            .map { response ->
                response.use {
                    if (!it.isSuccessful) {
                        throw HttpException(it.code, request.javaClass.simpleName)
                    }
                    GenericMessage.parseFrom(it.body!!.byteStream()) as MessageLite
                }
            }
    }

    /**
     * Posts [file] to [url] (a chat file's upload link) with the session [sessionId]; completes
     * once the server took it (TaskSupplier kind 3 builds the request).
     */
    fun upload(file: File, url: String, sessionId: String): io.reactivex.rxjava3.core.Completable =
        app.notifications.TaskSupplier(this, file, url, sessionId, 3).get() as io.reactivex.rxjava3.core.Completable

    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "OkHttpClient"
    }
}

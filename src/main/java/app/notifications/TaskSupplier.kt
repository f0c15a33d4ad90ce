/*
 * Builds, on request, one of eight deferred operations chosen by kind, reading four captured
 * values whose types depend on that kind. Nothing runs until get() is called, and each call casts
 * the fields again and returns a new reactive source or value. The results are a recreated
 * notification channel, a file transfer Observable, a push token resubscription Completable, a
 * file upload Completable, a protobuf request Single, a FileDownload, an outgoing call Single and
 * a Single of chat message rows. The fields are fixed at construction, so one instance always
 * yields the same kind of work.
 */
package app.notifications

import io.reactivex.rxjava3.core.ObservableSource
import app.pairs.PairCombiner
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Completable
import app.notifications.NotificationChannels as ChannelManager
import io.reactivex.rxjava3.core.Scheduler
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import android.content.res.Configuration
import android.util.Log

import app.call2.CallManager
import app.call2.CallOptions
import app.call2.ConnectionStep

import app.callflow.CallStepConsumer
import app.callflow.FileRequestBody
import app.callflow.MyPhoneController
import app.callflow.PushTokenSaveTask
import app.callflow.PushTokenScheduler

import app.calls.PhoneCall
import app.calls.TelecomCallHook
import app.calls.TelecomCallService
import app.calls.TelecomCallStep
import app.calls.TelecomStep

import app.callsteps.CallConnectionHook
import app.callsteps.CallConnectionStep

import app.chat2.Chat
import app.chat2.ChatMessageItem
import app.chat2.ChatMessagesLoader
import app.chat2.MessageRowFactory
import app.chat2.UiChange
import app.chat2.UiChangeMapper

import app.common.CallManagerStep
import app.dialog.NumberParser

import app.session.ConnectedState
import app.session.DownloadClient as HttpTransport

import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Profile

import app.completion.FileDownload
import app.download.ResponseDisposer
import app.download.ResponseReader

import app.http.HttpRequestTask

import app.net.ServerUrl

import app.push.PushSettings

import app.tasks.CallTask
import app.tasks.DeferredTask
import app.tasks.FileTransferTask

import app.transfers.DownloadProgress

import app.util.RxLists
import app.web.UrlParser

import com.telvafen.myphone.connection.HttpException
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.Login
import com.telvafen.util.LocalizedException

import io.reactivex.rxjava3.core.Observable

import telecom.TelecomType

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import app.shared.ControllerObservables
import app.shared.MediaTypes
import androidx.core.app.NotificationChannelCompat
import com.google.protobuf.AbstractMessageLite
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Supplier that builds one of several deferred tasks, selected by [kind],
 * from the captured values.
 */
class TaskSupplier : Supplier<Any?> {
    /**
     * Selects the branch in get(). Values 0 to 6 have their own branches, and any other value,
     * negative ones included, goes to the chat message branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object whose members the branch uses. For kind 4 it is the request message itself, not a
     * service.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(owner: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fills the same fields as the first constructor, but the second parameter is typed String?,
     * so callers passing a string there get this overload. The stored values are the same either
     * way.
     */
    constructor(owner: Any?, second: String?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * The casts must match kind: a value of another type throws ClassCastException at the first
     * cast, before any work starts.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 only creates the channel, and only when one was passed. The log text
                // names both channel ids, but no deletion happens in this branch.
                val manager = owner as ChannelManager
                val channelId = second as String
                val newChannelId = third as String
                val channel = first as NotificationChannelCompat?
                if (channel != null) manager.notificationManager.createNotificationChannel(channel)
                val tag = ChannelManager.TAG
                val level = LogLevel.Debug
                // The global level is checked first so the message is not built when debug logging
                // is off; with no logger installed it falls back to logcat at Log.DEBUG.
                if (AppLog.level <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            val message = "modify - channel `$channelId` deleted, channel `$newChannelId` constructed"
                            logger.sink.write(level, tag, message)
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "modify - channel `$channelId` deleted, channel `$newChannelId` constructed")
                    }
                }
                // Returns the channel that was passed, or null when none was, so the caller sees
                // exactly what was created.
                channel
            }

            1 -> {
                // Kind 1 downloads into the output file. It needs a connection whose state is
                // ConnectedState, and otherwise yields an error Observable.
                val controller = owner as MyPhoneController
                val path = second as String?
                val output = first as File
                val scheduler = third as Scheduler?
                val connection = controller.connection
                val context = controller.context
                val observable: Observable<*>
                // There are two failure paths. When connected but the path resolves to no URL, or
                // the URL does not parse, the first message is used. When not connected, the
                // second message is used.
                if (connection != null && connection.state is ConnectedState) {
                    val url = ControllerObservables.resolveUrl(controller, path)
                    if (url != null) {
                        val serverUrl = UrlParser.parse(url)
                        if (serverUrl != null) {
                            // The callable runs only when the Single is subscribed. Its result is
                            // handed to FileTransferTask through flatMapObservable.
                            val connect = ConnectionCallable(7, connection)
                            val source = Single.fromCallable(connect)
                            val transfer = FileTransferTask(connection, serverUrl, output, scheduler, 10)
                            // Returns from get() at once, so the observable variable below is
                            // assigned only on the error paths.
                            return source.flatMapObservable(transfer as Function<Any, ObservableSource<Any>>)
                        }
                    }
                    val args = arrayOf<Any>()
                    val message = context.getString(2132017657, *args)
                    // the same text in US English, for the log
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    val resources = context.createConfigurationContext(configuration).resources
                    val usMessage = resources.getString(2132017657, *args)
                    // Holds both the user-facing text and the US English text.
                    val error = LocalizedException(message, usMessage, null)
                    // The error reaches each subscriber when it subscribes. Nothing is thrown from
                    // get().
                    observable = Observable.error<Any>(io.reactivex.rxjava3.internal.functions.Functions.justSupplier(error))
                } else {
                    val args = arrayOf<Any>()
                    val message = context.getString(2132018088, *args)
                    // the same text in US English, for the log
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    val resources = context.createConfigurationContext(configuration).resources
                    val usMessage = resources.getString(2132018088, *args)
                    val error = LocalizedException(message, usMessage, null)
                    observable = Observable.error<Any>(io.reactivex.rxjava3.internal.functions.Functions.justSupplier(error))
                }
                observable
            }

            2 -> {
                // Kind 2 resubscribes with the new push token after the old one was unsubscribed.
                val scheduler = owner as PushTokenScheduler
                val profile = first as Profile
                val newToken = second as String
                val oldToken = third as String?
                val tag = PushTokenScheduler.TAG
                val level = LogLevel.Verbose
                val logger = scheduler.logger
                // Logs only the masked form of the old token, and the masking also receives null
                // when there is no old token.
                if (logger.level <= level) {
                    val message = "old PUSH token is unsubscribed, old token=" + NumberParser.mask(oldToken)
                    logger.sink.write(level, tag, message)
                }
                val profileId = profile.id()
                val settings = scheduler.settings
                // Pairs the schedule refresh flag, which defaults to true, with the refresh
                // settings. firstOrError waits until both sources have emitted once and takes that
                // first pair. If the combined stream completes without emitting, it fails with
                // NoSuchElementException.
                val refreshSettings = Observable.combineLatest(
                    settings.observeBoolean("settings.push.schedule_refresh_enabled", true),
                    PushSettings.observeRefreshSettings(settings),
                    PairCombiner.INSTANCE
                )
                val firstSettings = refreshSettings.firstOrError()
                val key = profile.key
                val resubscribe = DeferredTask(scheduler, newToken, key, profileId, 9)
                // PushTokenSaveTask runs only when the chained Completable completes normally. On
                // error the new token is not saved.
                ChainedCompletable(firstSettings, 6, resubscribe).doOnComplete(PushTokenSaveTask(scheduler, profile, newToken, 1))
            }

            3 -> {
                // Kind 3 uploads a file with a streaming POST body.
                val transport = owner as HttpTransport
                val inputFile = first as File
                val url = second as String
                val sessionId = third as String
                val level = LogLevel.Verbose
                val logger = transport.logger
                if (logger.level <= level) {
                    logger.sink.write(level, HttpTransport.TAG, "initializing file upload, url = $url")
                }
                // The length is read once and used for both the body and the Content-Length
                // header, so the two agree. File.length() returns 0 for a missing file.
                val length = inputFile.length()
                val builder = Request.Builder()
                builder.url(url)
                val mediaType = MediaTypes.parse("application/octet-stream")
                builder.method("POST", FileRequestBody(mediaType, inputFile, length))
                builder.addHeader("Content-Length", length.toString())
                // The session header is added only when NumberParser.hasText accepts the session
                // id.
                if (NumberParser.hasText(sessionId)) {
                    builder.addHeader("MyPhoneSession", sessionId)
                }
                val client = transport.client()
                val request = builder.build()
                val call = RequestCallable(client, 20, request)
                // The request runs when the Completable is subscribed. It completes when the
                // callable returns and errors when it throws.
                Completable.fromCallable(call)
            }

            4 -> {
                // Kind 4 sends a protobuf request wrapped in a GenericMessage and returns the
                // parsed response.
                val req = owner as AbstractMessageLite
                val sessionId = second as String
                val transport = first as HttpTransport
                val serverUrl = third as ServerUrl
                val message = GenericMessage.fromRequest(req)
                val result: Single<*>
                // Without a session id, any request other than Login fails at once with a 401
                // HttpException, and no network call is made.
                if (NumberParser.isNullOrEmpty(sessionId) && req !is Login) {
                    val level = LogLevel.Warning
                    val logger = transport.logger
                    if (logger.level <= level) {
                        logger.sink.write(level, HttpTransport.TAG, "SessionId is not set, emulating HTTP_UNAUTHORIZED")
                    }
                    result = Single.error<Any>(HttpException(401, "sessionId"))
                } else {
                    val builder = Request.Builder()
                    builder.url(serverUrl.url)
                    val bytes = try {
                        // The buffer is sized exactly from the message up front. The position
                        // check afterwards ensures the schema wrote exactly that many bytes. A
                        // short write throws IllegalStateException.
                        val size = message.b(null)
                        val buffer = ByteArray(size)
                        val output = C5.ByteArrayOutput(buffer, size)
                        @Suppress("UNCHECKED_CAST")
                        val schema = C5.SchemaRegistry.shared.schemaFor(message.javaClass) as C5.WriteSchema<Any>
                        val writer = output.writer
                        schema.writeTo(message, writer ?: C5.OutputWriter(output))
                        if (size - output.position != 0) {
                            throw IllegalStateException("Did not write as much data as expected.")
                        }
                        buffer
                    } catch (e: IOException) {
                        val text = "Serializing " + GenericMessage::class.java.name +
                            " to a byte array threw an IOException (should never happen)."
                        // The IOException is wrapped in an unchecked RuntimeException, which get()
                        // throws directly.
                        throw RuntimeException(text, e)
                    }
                    val size = bytes.size
                    // Stays null if parsing throws, and the body is then sent without a media
                    // type.
                    var mediaType: MediaType? = null
                    try {
                        mediaType = MediaTypes.parse("application/octet-stream")
                    } catch (e: IllegalArgumentException) {
                        // an unparsable type leaves the body without a media type
                    }
                    val length = size.toLong()
                    checkOffsetAndCount(length, 0L, length)
                    builder.method("POST", bytes.toRequestBody(mediaType, 0, size))
                    // A Login sent with an empty session id still reaches this line, and the
                    // header carries that empty value.
                    builder.addHeader("MyPhoneSession", sessionId)
                    // Stored headers are appended after the session header. OkHttp's addHeader
                    // appends rather than replaces, so a stored header with the same name produces
                    // a second value.
                    for (entry in (transport.headerStore.headers as Map<*, *>).entries) {
                        builder.addHeader(entry.key as String, entry.value as String)
                    }
                    val client = transport.client()
                    val request = builder.build()
                    val simpleName = req.javaClass.simpleName
                    val call = HttpRequestTask(client, request, simpleName, 10)
                    // HttpRequestTask supplies the resource per subscription, ResponseReader turns
                    // it into the result Single, and ResponseDisposer releases it once that Single
                    // finishes or is disposed.
                    val single: Single<*> = Single.using(call, ResponseReader.INSTANCE, ResponseDisposer.INSTANCE)
                    // Results and errors are delivered on the main scheduler from RxSchedulers.
                    result = single.observeOn(RxSchedulers.main)
                }
                result
            }

            5 -> {
                // Kind 5 only constructs the FileDownload. No request runs here.
                val client = owner as OkHttpClient
                val request = first as Request
                val reference = second as AtomicReference<app.completion.ApiCall>
                val output = third as File
                FileDownload(client, request, reference, output)
            }

            6 -> {
                // Kind 6 creates the connection for an outgoing call and starts it through the
                // telecom service.
                val manager = owner as CallManager
                val call = first as PhoneCall
                val options = second as CallOptions?
                val telecomType = third as TelecomType
                // Telecom use and registration depend on different checks. With Disabled,
                // useTelecom is false but the connection is still registered. Only Experimental
                // skips registration.
                val useTelecom = telecomType != TelecomType.Disabled
                val factory = manager.connectionFactory
                val connection = factory.create(call, options, useTelecom)
                if (telecomType != TelecomType.Experimental) {
                    factory.register(connection)
                }
                val level = LogLevel.Verbose
                val logger = manager.logger
                if (logger.level <= level) {
                    val message = "makeCallRx - call connection is created, id=" + call.id
                    logger.sink.write(level, CallManager.TAG, message)
                }
                val service = manager.telecomService as TelecomCallService
                // The prepare step is built here, but nothing is subscribed until the returned
                // Single is.
                val prepare = service.tcManager.prepare(call.handle)
                val start = if (call.linkedCall != null) {
                    service.tcManager.startLinkedCall(call)
                } else {
                    service.tcManager.startCall(call)
                }
                // If start does not finish within 5 seconds, a timeout error is raised on the main
                // scheduler. It is then handed, like other start errors, to TelecomStep.
                val timed = start.timeout(5L, TimeUnit.SECONDS, RxSchedulers.main)
                val withTimeout = timed.onErrorResumeNext(TelecomStep(service, 0)).map(CallTask(service, 28, call))
                // The timed start is not subscribed until prepare finishes, so the 5 second limit
                // counts from then.
                val afterPrepare = withTimeout.delaySubscription(prepare)
                // The order matters. The telecom error and finally hooks wrap only the telecom
                // part. The manager's success, error and finally hooks run after them, on the same
                // chain.
                val onCall = afterPrepare.doOnError(TelecomCallStep(service, call, 0))
                val onHook = onCall.doFinally(TelecomCallHook(service, call, 0))
                val consumed = onHook.doOnSuccess(CallStepConsumer(manager, telecomType, connection, call, 2))
                val stepped = consumed.doOnError(CallConnectionStep(manager, call, connection, 6))
                val hooked = stepped.doFinally(CallConnectionHook(manager, call, connection, 4))
                // Results are observed on the scheduler from RxSchedulers.main before the connection step
                // and the final manager step.
                val observed = hooked.observeOn(RxSchedulers.main).map(ConnectionStep(connection, 17))
                // Any error left in the whole chain, including one from ConnectionStep, is passed
                // to CallManagerStep.
                observed.onErrorResumeNext(CallManagerStep(manager, 24, call))
            }

            else -> {
                // The default branch builds the chat message rows for a UI change.
                val loader = owner as ChatMessagesLoader
                val chat = first as Chat
                val downloadProgress = second as List<*>
                val uiChange = third as UiChange
                val viewState = loader.viewState
                val isGroup = viewState.isGroup
                // Copies the messages, so later changes to the view state do not affect this loop.
                val messages = viewState.messages.toList()
                viewState.extras.toList()
                val includeFirst = viewState.includeFirst
                val presenter = loader.presenter
                val chatId = chat.id
                val single: Single<*>
                // With no messages, an empty list is emitted at once, and UiChangeMapper still
                // runs on it.
                if (messages.isEmpty()) {
                    single = Single.just(emptyList<Any?>())
                } else {
                    val rows = ArrayList<Any>(messages.size)
                    val count = messages.size
                    for (i in 0 until count) {
                        // the first message only gets a row when the state includes it
                        if (includeFirst || i != 0) {
                            // Neighbours come from getOrNull, so the first message has no previous
                            // and the last has no next. For senders A, A, B, the middle row gets
                            // sameAsPrevious true and sameAsNext false.
                            val previous = messages.getOrNull(i - 1) as ChatMessageItem?
                            val next = messages.getOrNull(i + 1) as ChatMessageItem?
                            val current = messages[i] as ChatMessageItem
                            // The first progress entry whose messageId equals the message id wins.
                            // percent is null when there is none.
                            val progress = downloadProgress.firstOrNull {
                                (it as DownloadProgress).messageId == current.id
                            } as DownloadProgress?
                            val percent = progress?.percent
                            val sameAsPrevious = previous != null && current.sender == previous.sender
                            val sameAsNext = next != null && current.sender == next.sender
                            // The current connection is refreshed once per row built, when one
                            // exists.
                            presenter.connectionProvider.current()?.refresh()
                            // Each row gets the previous message's time, and null for the first
                            // message.
                            val time = previous?.time
                            val row = MessageRowFactory(presenter, current, time, sameAsPrevious, sameAsNext, isGroup, null)
                            val rowSource = Single.fromCallable(row)
                            // Each row Single is chained to a DeferredTask that receives the
                            // message, presenter, chat id and download percent.
                            val progressTask = DeferredTask(current, presenter, chatId, percent, 21)
                            rows.add(rowSource.flatMap(progressTask as Function<Any, SingleSource<Any>>))
                        }
                    }
                    // The rows are zipped in the order they were added, which follows message
                    // order with the skipped first message left out.
                    single = RxLists.zipAll(rows)
                }
                // The zipped list is turned into the final value through UiChangeMapper, which is
                // built from the UI change passed in.
                single.map(UiChangeMapper(uiChange, 1))
            }
        }
    }
}

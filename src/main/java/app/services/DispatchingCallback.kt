/*
 * Routes calls from many single-method callback interfaces through one class. Each override either
 * branches on kind or ignores it, then casts target to the type that branch needs and passes the
 * call's arguments on. A kind paired with a target of the wrong type fails with ClassCastException
 * at the first call, not at construction. The branches include transport event-store queries run
 * inside database transactions, Rx Maybe, Completable and Observable sources, Crashlytics task
 * continuations and deferred handlers, camera image and session-config callbacks, caption decoding
 * and a fragment-result listener. The only state kept is the two constructor values.
 */
package app.services

import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.CompletableEmitter
import A.ReleasableHandle
import kotlin.Unit
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LiveData
import androidx.media3.extractor.CeaUtil
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.ZslControlImpl
import androidx.camera.core.ImageProxy
import androidx.media3.common.util.ListenerSet
import app.chats.data.GroupsRepository
import app.chats.data.LambdaDispatch
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.widget.UserInput
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch4.LifecycleBridge
import g5.UpdatePublisher
import h5.ValueReceiver
import i1.StateListener
import i1.StateSnapshot
import chat.ChatFragmentViewModel
import app.chat2.ChatMessagesPresenter
import app.chat2.InitialRequest
import app.chat2.MessageStore
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import androidx.media3.common.util.ParsableByteArray
import y.CloseableImageResource
import y.ReleasableResource
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.MaybeOnSubscribe

/**
 * Implements many single-method callback interfaces at once; [kind] selects which
 * behaviour a call runs and [target] is the object it works on.
 */
class DispatchingCallback(val kind: Int, val target: Any) : app.provider.ValueSource, MaybeOnSubscribe<Any>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Transformer<Any?, Any?>, OnSuccessListener<Any?>, OnCompleteListener<Any?>, ObservableOnSubscribe<Any>, l1.TimedDataConsumer, f5.ValueMapper, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, CompletableOnSubscribe, FragmentResultListener, ListenerSet.Event<Any?>, CallbackToFutureAdapter.Resolver<Any?>, ImageReaderProxy.OnImageAvailableListener, androidx.core.util.Consumer<Any?> {

    /**
     * Kinds 7, 8 and 9 each have their own helper. Every other kind falls through to the
     * SuccessContinuation branch, so an unlisted kind must still carry a SuccessContinuation
     * target.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            7 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            8 -> Utils.a(target as CountDownLatch, task)
            9 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
        }
    }

    /**
     * kind is not consulted here. A null value, or one of another type, fails the cast before
     * receive runs.
     */
    override fun accept(value: Any?) {
        val received = value as e2.ReceivedValue
        (target as ValueReceiver).receive(received)
    }

    /**
     * Kind 11 returns the logger helper's result. Any other kind calls l on the publisher's
     * updates with value, then returns that same value unchanged.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            11 -> EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
            else -> {
                (target as UpdatePublisher).updates.l(value)
                value
            }
        }
    }

    override fun onSuccess(value: Any?) {
        (target as LambdaDispatch).invoke(value)
    }

    /**
     * Kind 24 uses CeaUtil.consume and all other kinds use consumeCcData. Both write to the same
     * caption reader's outputs with the given time.
     */
    override fun dispatchAt(uptimeMs: Long, dr: ParsableByteArray) {
        when (kind) {
            24 -> CeaUtil.consume(uptimeMs, dr, (target as o2.CaptionReader).outputs)
            else -> CeaUtil.consumeCcData(uptimeMs, dr, (target as o2.CaptionReader).outputs)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as ChatParticipantsFragment
        // Bundle.getBoolean reads a missing key as false, so only results that set changed to true
        // notify the view model. requestKey is ignored.
        if (result.getBoolean("changed")) {
            val viewModel: ChatFragmentViewModel = fragment.getViewModel()
            // Unit is only a signal: subscribers learn that the participants changed, not what
            // changed.
            viewModel.participantsChanged.onNext(Unit)
        }
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.MaybeEmitter<Any>) {
        when (kind) {
            21 -> {
                val store: MessageStore = (target as ChatMessagesPresenter).messagesState
                // Only the first request emits a value; later ones complete empty.
                if (!store.initialRequestSent) {
                    // The flag is set before emitting, so any later subscription, even one made
                    // from the success handler, finds it already set.
                    store.initialRequestSent = true
                    emitter.onSuccess(InitialRequest.INSTANCE)
                } else {
                    emitter.onComplete()
                }
            }
            else -> {
                val controller = target as recorder.RecordControllerImpl
                val file = controller.getOutputFile()
                // A missing file completes the Maybe without a value, so downstream sees an empty
                // result rather than an error.
                if (file.exists()) {
                    emitter.onSuccess(file)
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Kind 0 returns a metrics snapshot and kind 1 returns the number of purged events. Every
     * other kind reschedules transport contexts and returns null.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val store = target as SQLiteEventStore
                // The builder starts with an empty logSourceMetrics list and a blank appNamespace.
                // It is handed, together with the empty map and the store, to the cursor handler
                // below.
                val builder = W2.MetricsBuilder(11, false)
                builder.window = null
                builder.logSourceMetrics = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDb()
                // If anything throws before setTransactionSuccessful, the endTransaction in
                // finally runs without the success mark and the transaction rolls back.
                database.beginTransaction()
                try {
                    // The handler's result is cast to Y3.MetricsSnapshot inside the try, so a
                    // wrong type also rolls the transaction back.
                    val metrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        ReleasableHandle(store, map, builder, 15)
                    ) as Y3.MetricsSnapshot
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val store = target as SQLiteEventStore
                // Example: with a clock at 1,000,000 ms and a clean-up age of 600,000 ms, the
                // cutoff is 400,000, so only events stamped before 400,000 count as old.
                val cutoff = store.wallClock.getTime() - store.config.eventCleanUpAge
                val database = store.getDb()
                database.beginTransaction()
                try {
                    // The count query and the delete share one argument array, so both apply
                    // exactly the same cutoff.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Each row holds one transport name and its number of old events. That
                        // count is recorded as dropped with reason MESSAGE_TOO_OLD inside the same
                        // transaction as the delete.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of deleted rows is the result for this kind. With no old events,
                    // the loop records nothing and 0 is returned.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val initializer = target as ContextInitializer
                val database = (initializer.store as SQLiteEventStore).getDb()
                database.beginTransaction()
                val contexts = try {
                    // The join keeps only contexts that still have events, and distinct lists each
                    // such context once however many events it has. Column 0 is selected but never
                    // read.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf()
                    )
                    val list = try {
                        val list = ArrayList<TransportContext>()
                        while (cursor.moveToNext()) {
                            val contextBuilder = TransportContext.builder()
                            contextBuilder.setBackendName(cursor.getString(1))
                            contextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text decoded with flag 0. A null column
                            // stays null rather than becoming an empty array.
                            contextBuilder.setExtras(if (extras == null) null else Base64.decode(extras, 0))
                            list.add(contextBuilder.build())
                        }
                        list
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    list
                } finally {
                    database.endTransaction()
                }
                // Scheduling starts only after endTransaction, so no scheduler call runs while the
                // transaction is open. Each context is passed to schedule with 1 and false.
                for (context in contexts) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val zslControl = target as ZslControlImpl
        try {
            // acquireLatestImage may return null, and then nothing is enqueued. An
            // IllegalStateException is logged and not rethrown, so it never leaves the callback.
            val image: ImageProxy? = imageReader.acquireLatestImage()
            if (image != null) {
                zslControl.imageRingBuffer.enqueue(image)
                return
            }
        } catch (e: IllegalStateException) {
            androidx.camera.core.Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun subscribe(emitter: CompletableEmitter) {
        // The repository is reset to the default empty Groups and its id index is cleared before
        // either subject fires. Subscribers therefore read the cleared state, and the Completable
        // then finishes without error.
        val repository = target as GroupsRepository
        val groups = Groups.getDefaultInstance()
        repository.groups = groups
        repository.groupsById.clear()
        val unit = Unit
        repository.groupsSubject.onNext(unit)
        repository.membersSubject.onNext(unit)
        emitter.onComplete()
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            5 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * kind is ignored here: every registered listener receives the same target snapshot.
     */
    override fun invoke(listener: Any?) {
        (listener as StateListener).onStateChanged(target as StateSnapshot)
    }

    /**
     * The completer goes into a task built with kind 11 and run on the control's executor, so the
     * future resolves when that task completes it. The returned string is the adapter's debug
     * label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val control = target as Camera2CameraControlImpl
        val task = a3.DispatchRunnable(control, 11, completer)
        control.executor.execute(task)
        return "updateSessionConfigAsync"
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val i = emitter
        // Kind 14 watches audio devices and kind 16 bridges a LiveData. Every other kind sets a
        // touch listener on target, built from 1 and the emitter, which replaces any touch
        // listener the view already had.
        when (kind) {
            14 -> {
                val monitor = target as app.call2.AudioDeviceMonitor
                val change = app.call2.DeviceChange.Add
                val audioManager: AudioManager? = monitor.audioManager
                val devices = audioManager?.getDevices(2)
                val set = if (devices != null) {
                    devices.asSequence().map(app.call2.DeviceMapper.INSTANCE).toSet()
                } else {
                    // A null audio manager yields an empty set, but the Add pair is still emitted.
                    emptySet<Any?>()
                }
                // The current device set goes out first as a single Add event, so subscribers hold
                // a full snapshot before any callback-driven change.
                i.onNext(Pair(change, set))
                val callback = app.call2.DeviceCallback(monitor, i)
                if (audioManager != null) {
                    // Callbacks are delivered on the main looper. Without an audio manager none is
                    // registered, yet the cancellable below is still installed with this callback.
                    audioManager.registerAudioDeviceCallback(callback, Handler(Looper.getMainLooper()))
                }
                val level = LogLevel.Debug
                // The message is logged only when Debug passes the global minimum level. It goes
                // through the configured logger, which applies its own level, or falls back to
                // logcat at Log.DEBUG when no logger is set.
                if (AppLog.minLevel.compareTo(level) <= 0) {
                    val logger: Logger? = AppLog.logger
                    val tag = app.call2.AudioDeviceMonitor.TAG
                    if (logger != null) {
                        if (logger.level.compareTo(level) <= 0) {
                            logger.sink.log(level, tag, "started listening for audio devices")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "started listening for audio devices")
                    }
                }
                // Disposing the subscription invokes a MonitorAction built from the monitor, 0 and
                // this callback.
                i.setCancellable(app.call2.MonitorAction(monitor, 0, callback))
            }
            16 -> {
                val data: LiveData<*> = target as LiveData<*>
                val bridge = LifecycleBridge(i)
                // The bridge acts as both lifecycle owner and observer, so values arrive only
                // while its lifecycle is active. LiveData.observe must be called on the main
                // thread.
                data.observe(bridge, bridge)
            }
            else -> (target as View).setOnTouchListener(com.google.android.material.textfield.g_2(1, i))
        }
    }

    /**
     * The committed content is never inserted. The user sees only a toast with a string resource,
     * and returning true tells the input method the commit was handled.
     */
    override fun onCommitContent(content: androidx.core.view.inputmethod.InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view: View = target as UserInput
        val message = view.context.getString(2132018070)
        val context: Context? = view.context
        // The null check guards only the toast: message is read through the same view's context
        // before it.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /**
     * Every completed task, whether successful or failed, closes the resource. The task result is
     * never inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        val resource: ReleasableResource = target as CloseableImageResource
        resource.close()
    }
}

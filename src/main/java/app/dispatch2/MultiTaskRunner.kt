/*
 * Implements many unrelated listener, Rx source, future resolver and transport-store callback
 * interfaces in one class. The integer mode picks the branch inside the overrides that have
 * several, and each branch casts primary, secondary or both to whatever it needs, so a mode paired
 * with values of the wrong type fails with ClassCastException only when that callback runs. The
 * branches cover transport event store maintenance, chat message updates, settings preferences,
 * dialogs, permission requests, group and member bookkeeping, CameraX surface setup, bitmap
 * loading and request deduplication. Overrides without a mode switch ignore the mode, and an
 * instance holds no state beyond its three constructor values.
 */
package app.dispatch2

import actions.CacheEntryRemoval
import actions.PreferenceToggle

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.core.processing.util.GLUtils.InputFormat
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.TextureViewImplementation
import androidx.camera.core.DynamicRange
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.car.app.IStartCarApp
import androidx.car.app.utils.RemoteUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.media3.ui.PlayerView
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.preference.TwoStatePreference

import bindings.PairedFunction
import callbacks.CapturingCallback
import app.telephony.CallLine as ReplacesResolver

import app.chat2.ChatMessageItem
import chat.ChatRepository
import app.chat2.ChatViewModel
import app.chat2.ComputeFunction
import app.chat2.FileProgress as FileProgressUpdate
import chat.MapValueFunction
import app.chat2.MessageEdited
import app.chat2.UpdateStatus.Update as MessagesChanged
import app.chat2.ShowErrorEvent
import chat.StatusUpdate

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.RequestOptions
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.Logger
import com.telvafen.syronor.settings.AdvancedSettingsFragment

import app.shared.ErrorReporter
import dialogs.BoundCallback
import app.dispatch3.DispatchHolder as DialogPresenter
import dialogs.InputDialogBinding

import app.chats.data.GroupMapper as GroupEntryMapper
import app.chats.data.ContactMappers.Companion as GroupSources
import app.chats.data.GroupsRepository
import app.chats.data.GroupMemberRequestParams as MemberLookup
import app.chats.data.BridgedGroupMember as RemoteMember
import groups.SelectorFunction

import app.bitmap.GlidePictureDownloader as BitmapLoader
import app.bitmap.BitmapRequestParams as BitmapRequest
import app.bitmap.BitmapTarget

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Provisioning

import permissions.PermissionRequest
import com.telvafen.syronor.util.permissions.PermissionRequester

import app.media2.VideoController as PlayerHost
import app.media2.ChatVideoViewModel as PlayerViewModel

import requests.SubscriberRemoval
import sorting.CollatorComparator

import support.DeferredSubscribe
import app.dispatch4.RequestCache
import app.dispatch4.RequestCompleter as RequestCallback
import app.dispatch4.PendingRequest as RequestEntry
import app.dispatch4.RequestState
import support.Toasts

import app.dialog.CollatorProvider
import ui.DialogButtonListener
import ui.DialogDismisser
import ui.InputDialogCancelListener
import ui.InputDialogShowListener
import ui.InputDialogState
import ui.InputKind
import ui.InputTextWatcher
import ui.MessageDialogCancelListener
import ui.MessageDialogState
import ui.PositiveAnswerFilter
import ui.StringChecks

import androidx.media3.common.util.Consumer as ResultConsumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher

import java.lang.ref.WeakReference
import java.text.Collator
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Optional

import app.shared.CollectionUtils
import app.shared.Disposables
import app.shared.TextLayoutFactory
import app.shared.ThrowableFormat

/**
 * Shared callback object: [mode] selects which behaviour each implemented
 * listener, source or function runs, using [primary] and [secondary] as its captured values.
 */
@Suppress("UNCHECKED_CAST")
class MultiTaskRunner(
    val primary: Any?,
    val mode: Int,
    val secondary: Any?
) : ResultConsumer<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    SurfaceRequest.TransformationInfoListener,
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener,
    CompletableOnSubscribe,
    MaybeOnSubscribe<Any>,
    SingleOnSubscribe<Any>,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>,
    RemoteUtils.RemoteCall<Any?>,
    PlayerView.FullscreenButtonClickListener,
    ObservableOnSubscribe<Any>,
    Function<Any, Any>, io.reactivex.rxjava3.functions.Supplier<Any> {

    /**
     * Pairs a DefaultSurfaceProcessor with mode 1, the attachCompleter branch that initialises the
     * processor's renderer for the given dynamic range on its GL executor.
     */
    constructor(processor: DefaultSurfaceProcessor, dynamicRange: DynamicRange) : this(processor, 1, dynamicRange)

    /**
     * Pairs a DualSurfaceProcessor with mode 3; the dynamic range is kept as secondary, but the
     * mode 3 branch of attachCompleter never reads it.
     */
    constructor(processor: DualSurfaceProcessor, dynamicRange: DynamicRange) : this(processor, 3, dynamicRange)

    /**
     * While the weak reference still resolves, the click goes to the host: an empty Optional is
     * posted to its fullscreen player stream and the view is left unchanged. Once the host has
     * been collected, the player is detached from the view and the view is hidden instead.
     */
    override fun onFullscreenButtonClick(isFullScreen: Boolean) {
        val reference = primary as WeakReference<*>
        val view = secondary as PlayerView
        // WeakReference.get returns null after collection, hence the nullable cast and the check
        // below.
        val host = reference.get() as PlayerHost?
        if (host != null) {
            (host as PlayerViewModel).fullscreenPlayer.post(Optional.empty<Any>())
            // Returning here skips the detach below, so a live host keeps its player attached to
            // the view.
            return
        }
        view.player = null
        view.visibility = View.GONE
    }

    /**
     * Acts as a consumer applied to each registered event listener in turn. Every listener
     * receives the dispatcher's window index and media period id together with the captured load
     * data.
     */
    override fun accept(value: Any?) {
        val listener = value as MediaSourceEventListener
        val target = primary as EventDispatcher
        val index = target.index
        val loadData = secondary as MediaLoadData
        listener.onLoadData(index, target.periodId, loadData)
    }

    /**
     * Modes 17 and 18 run against an open SQLiteDatabase belonging to the transport event store.
     * Any other mode turns a chat creation error into an error event.
     */
    override fun apply(value: Any): Any {
        return when (mode) {
            // Mode 17 cleanup order matters. The captured SQL statement runs first. Events with 16
            // or more attempts are then counted per transport and recorded as dropped for max
            // retries, and only then are those rows deleted, since deleting first would leave
            // nothing to count. Example: rows for transport "a" with 16, 17 and 20 attempts
            // produce one dropped record of 3 for "a".
            17 -> {
                val database = value as SQLiteDatabase
                val store = primary as SQLiteEventStore
                database.compileStatement(secondary as String).execute()
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                // The finally block closes the cursor even when recording a drop throws.
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
                Unit
            }
            // Mode 18 loads one batch for a transport context. It takes events of the context's
            // own priority first, then fills the rest of the batch from the other priorities in
            // enum order. Finally it attaches the stored metadata rows to each loaded event.
            18 -> {
                val database = value as SQLiteDatabase
                val store = primary as SQLiteEventStore
                val config = store.config
                val batchSize = config.loadBatchSize
                val transportContext = secondary as TransportContext
                val events = store.loadEvents(database, transportContext, batchSize)
                for (priority in Priority.values()) {
                    if (priority != transportContext.priority) {
                        val size = events.size
                        // Example: with a batch size of 200 and 150 events already loaded, 50 are
                        // requested from the next priority. Once the list reaches 200, the loop
                        // stops.
                        val remaining = config.loadBatchSize - size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(store.loadEvents(database, transportContext.withPriority(priority), remaining))
                    }
                }
                // Holds one set of metadata per event id, created when the first row for that id
                // is read.
                val metadata = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
                // Builds the IN clause from the loaded ids. Example: ids 4, 9 and 12 give
                // "event_id IN (4,9,12)"; the comma is only appended before another id follows.
                val selection = StringBuilder("event_id IN (")
                for (index in 0 until events.size) {
                    selection.append((events[index] as PersistedEvent).id)
                    if (index < events.size - 1) {
                        selection.append(',')
                    }
                }
                selection.append(')')
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    selection.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        var entries = metadata[eventId]
                        if (entries == null) {
                            entries = HashSet()
                            metadata[eventId] = entries
                        }
                        entries.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Events without metadata stay as loaded. The others are replaced in place through
                // the iterator, keeping their id, their transport context and their position in the list,
                // with the metadata pairs added to a rebuilt payload.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as PersistedEvent
                    if (!metadata.containsKey(event.id)) {
                        continue
                    }
                    val builder = event.event.toBuilder()
                    val eventId = event.id
                    // The non-null assertion holds because containsKey was checked just above.
                    for (entry in metadata[eventId]!!) {
                        builder.addMetadata(entry.key, entry.value)
                    }
                    val rebuilt = builder.build()
                    iterator.set(PersistedEvent.create(eventId, event.transportContext, rebuilt))
                }
                // Returns the list loaded at the start, now with the metadata-bearing events
                // swapped in at their original positions.
                events
            }
            else -> {
                // Default mode. Logs the failure at error level when the logger allows it, tagged
                // with the view model's log tag. It returns a ShowErrorEvent wrapping the same
                // throwable as the mapped value.
                val error = value as Throwable
                val logger = primary as Logger
                val viewModel = secondary as ChatViewModel
                val tag = viewModel.logTag()
                val level = LogLevel.Error
                // Levels compare as ordered values, so the message is only formatted when the
                // logger's threshold is at or below Error.
                if (logger.level <= level) {
                    val message = ThrowableFormat.describe(error, "Failed to create a chat", false)
                    logger.sink.write(level, tag, message)
                }
                ShowErrorEvent(error)
            }
        }
    }

    /**
     * Picks the renderer's input format for new transformation info. YUV is chosen only when the
     * call on secondary returns true and the info carries a camera transform; otherwise DEFAULT is
     * used.
     */
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        val processor = primary as DefaultSurfaceProcessor
        var format = InputFormat.DEFAULT
        if ((secondary as y.c0_2).c.a() && info.hasCameraTransform()) {
            format = InputFormat.YUV
        }
        val renderer = processor.mGlRenderer
        // Each check throws unless the renderer has been initialised and this code runs on the
        // renderer's GL thread, so this listener must be delivered on that thread.
        GLUtils.checkInitializedOrThrow(renderer.mInitialized, true)
        GLUtils.checkGlThreadOrThrow(renderer.mGlThread)
        // The program is rebuilt on the existing external texture only when the format actually
        // changes, so repeated updates with the same format cost nothing.
        if (renderer.mCurrentInputformat != format) {
            renderer.mCurrentInputformat = format
            renderer.useAndConfigureProgramWithTexture(renderer.mExternalTextureId)
        }
    }

    /**
     * Opens the system notification settings screen for the captured channel id of this app's
     * package. If no activity handles the intent, the failure is logged at error level and a toast
     * is shown. The click is reported as handled in both cases.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = primary as AdvancedSettingsFragment
        val channelId = secondary as String
        try {
            val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireContext().packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val logger = fragment.log
            val level = LogLevel.Error
            if (logger.level <= level) {
                val message = ThrowableFormat.describe(e, "notification settings activity not found", false)
                logger.sink.write(level, fragment.logTag, message)
            }
            Toasts.show(fragment, 2132017680)
        }
        return true
    }

    /**
     * Ignores the mode. It asks the captured car app starter to start with the captured intent;
     * the null result only satisfies the RemoteCall return type.
     */
    override fun call(): Any? {
        (primary as IStartCarApp).startCarApp(secondary as Intent)
        return null
    }

    /**
     * Chat repository updates exposed as a Maybe. It succeeds with MessagesChanged when something
     * changed and completes empty otherwise, so subscribers are only notified of real changes.
     */
    override fun subscribe(emitter: MaybeEmitter<Any>) {
        when (mode) {
            // Mode 26 applies a file transfer progress update to one message. The list is walked
            // from its end, so when ids repeat, only the last match is replaced and the search
            // stops there.
            26 -> {
                val repository = primary as ChatRepository
                val update = secondary as FileProgressUpdate
                val progress = update.progress
                val messageId = progress.messageId
                val store = repository.store
                val transfer = progress.transfer
                val transform: (Any?) -> Any? = SelectorFunction(26, transfer)
                val messages = store.messages
                val iterator = messages.listIterator(messages.size)
                var found = false
                while (iterator.hasPrevious()) {
                    val item = iterator.previous() as ChatMessageItem
                    if (item.id == messageId) {
                        iterator.set(transform(item) as ChatMessageItem)
                        found = true
                        break
                    }
                }
                // The same transform is applied to any pending update stored under the message id.
                // The result counts as a change only when the map holds a non-null value for that
                // id afterwards. Example: a message present in the list but absent from the
                // pending map still succeeds, through the found flag.
                val pending = store.pendingUpdates
                val computed = pending.compute(messageId, ComputeFunction(MapValueFunction(1, transform), 1)) != null
                if (found || computed) {
                    emitter.onSuccess(MessagesChanged)
                } else {
                    emitter.onComplete()
                }
            }
            27 -> {
                primary as ChatRepository
                secondary as MessageEdited
                // the edit is applied without a message change, which is rejected as null
                throw NullPointerException("messageChange")
            }
            else -> {
                // Default mode. Applies the status change to every listed message id through the
                // store; the store's boolean result decides between success and plain completion.
                val repository = primary as ChatRepository
                val update = secondary as StatusUpdate
                val change = update.change
                val messageIds = change.messageIds
                val store = repository.store
                val status = change.status
                if (store.updateMessages(messageIds, PairedFunction(store, 20, status))) {
                    emitter.onSuccess(MessagesChanged)
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Runs inside the transport synchronization guard. Mode 15 deletes the given event ids, and
     * any other mode records drop counts.
     */
    override fun execute(): Any? {
        return when (mode) {
            15 -> {
                val store = (primary as Uploader).eventStore as SQLiteEventStore
                val ids = secondary as Iterable<*>
                // An empty id collection skips the statement entirely, so no DELETE with an empty
                // id list is ever compiled.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(ids)
                    store.getDb().compileStatement(sql).execute()
                }
                null
            }
            else -> {
                // Default mode. Each map entry holds a transport name and the number of its events
                // with an invalid payload. Example: "t1" mapped to 4 records one dropped count of
                // 4 for "t1" in the client health metrics store.
                val uploader = primary as Uploader
                for (entry in (secondary as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val transportName = entry.key as String
                    (uploader.clientHealthMetricsStore as SQLiteEventStore).recordLogEventDropped(count, reason, transportName)
                }
                null
            }
        }
    }

    /**
     * Mode 4 links two switches. Any other mode guards the enabling of verbose logging behind a
     * confirmation dialog.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return when (mode) {
            // The dependent switch is enabled only while the controlling switch is checked and the
            // new value is false. Example: controlling checked with new value false enables it;
            // new value true disables it; controlling unchecked disables it whatever the value.
            // Returning true accepts the change.
            4 -> {
                val dependent: Preference = primary as SwitchPreference
                val controlling: TwoStatePreference = secondary as SwitchPreference
                val enabled = if (controlling.isChecked) {
                    !(newValue as Boolean)
                } else {
                    false
                }
                dependent.isEnabled = enabled
                true
            }
            else -> {
                val switchPreference: TwoStatePreference = primary as SwitchPreference
                val fragment = secondary as AdvancedSettingsFragment
                val checked = switchPreference.isChecked
                // The state the user is asking for is the inverse of the current one, and it is
                // used only in the log line.
                val desired = !checked
                val logger = fragment.log
                val level = LogLevel.Verbose
                if (logger.level <= level) {
                    val message = "clicked on the verbose logging preference, desired state - $desired"
                    logger.sink.write(level, fragment.logTag, message)
                }
                val activity = fragment.activity
                // Turning logging on while attached to an activity is not applied at once.
                // Returning false rejects the change, and the switch is toggled later only when
                // the confirmation passes the positive answer filter. Turning logging off, or
                // having no activity, returns true and lets the preference change directly.
                if (!checked && activity != null) {
                    val presenter = DialogPresenter(fragment)
                    val toggle = PreferenceToggle(20, switchPreference)
                    val answerFilter = PositiveAnswerFilter
                    val confirmation = presenter.confirm(2132018612, 2132018590, 2132017361, 2132017237)
                    val callback = BoundCallback(answerFilter, 29, toggle)
                    val filtered = confirmation.filter(callback)
                    // ignoreElement turns the filtered answer into a completable. The subscription
                    // is kept in the fragment's disposables collection.
                    val disposable: Disposable = filtered.ignoreElement().subscribe()
                    Disposables.add(fragment.disposables, disposable)
                    false
                } else {
                    true
                }
            }
        }
    }

    /**
     * Completable sources. Mode 10 shows a message dialog, mode 13 starts a runtime permission
     * request, and any other mode applies a groups update to the repository.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val captured = secondary
        val owner = primary
        when (mode) {
            10 -> {
                val presenter = owner as DialogPresenter
                val state = captured as MessageDialogState
                val context = presenter.context as Context
                val builder = MaterialAlertDialogBuilder(context)
                builder.setTitle(state.title)
                // Both the negative button listener and the cancel listener are handed the
                // emitter, and the dialog can be cancelled.
                val dialogBuilder = builder.setNegativeButton(2132018124, DialogButtonListener(0, emitter))
                dialogBuilder.setCancelable(true)
                dialogBuilder.setOnCancelListener(MessageDialogCancelListener(emitter, 1))
                val htmlPattern = presenter.htmlPattern as Regex
                val message = state.message
                // A message that matches the presenter's HTML pattern is parsed by HtmlCompat with
                // flag 0, the legacy mode, and shown through a created text view. Any other
                // message goes to setMessage as plain text.
                if (htmlPattern.containsMatchIn(message)) {
                    val spanned = HtmlCompat.fromHtml(message, 0)
                    dialogBuilder.setView(TextLayoutFactory.create(context, spanned))
                } else {
                    dialogBuilder.setMessage(message)
                }
                val dialog = dialogBuilder.create()
                // The cancellable is registered before the dialog is shown, and RxJava runs it
                // when the subscription is disposed or terminates.
                emitter.setCancellable(DialogDismisser(dialog, 2))
                dialog.show()
            }
            13 -> {
                val requester = owner as PermissionRequester
                val request = captured as PermissionRequest
                val names = (request.permissions as Collection<String>).toTypedArray()
                // The pre-incremented counter is used both as the request code passed to the
                // system and as the key the request is stored under, so a later permission result
                // can be matched to it. Example: a counter at 4 gives request code 5 and key 5.
                val requestCode = ++PermissionRequester.nextRequestCode
                ActivityCompat.requestPermissions(requester.activity, names, requestCode)
                // The emitter is kept on the request so whoever handles the result can complete
                // it.
                request.completionEmitter = emitter
                requester.pendingRequests.put(PermissionRequester.nextRequestCode, request)
            }
            else -> {
                // Default mode. Updates the repository's group state for a local or bridged
                // source, then republishes the sorted combined list. It then updates the member
                // maps and signals which side changed before completing.
                val repository = owner as GroupsRepository
                val groups = captured as Groups
                val isLocal = GroupSources.isLocal(groups)
                val deleted = ActionType.Deleted
                val fullUpdate = ActionType.FullUpdate
                val remoteGroups = repository.remoteGroups
                val tag = GroupsRepository.TAG
                // For local groups, a full update replaces the stored groups. A non-deleted update
                // that is valid or has no validity flag is merged only if the groups were already
                // initialised; otherwise it is skipped with a verbose log. A deletion or an
                // invalid update resets the groups to the default instance.
                if (isLocal) {
                    if (groups.actionType == fullUpdate) {
                        repository.localGroups = groups
                    } else if (groups.actionType != deleted && (!groups.hasIsValid() || groups.isValid)) {
                        val current = repository.localGroups
                        if (current.isInitialized) {
                            repository.localGroups.applyUpdate(groups)
                        } else {
                            val verbose = LogLevel.Verbose
                            if (AppLog.level <= verbose) {
                                val appLogger = AppLog.logger
                                if (appLogger != null) {
                                    if (appLogger.level <= verbose) {
                                        appLogger.sink.write(verbose, tag, "skipping an update of local groups - not initialized yet")
                                    }
                                } else {
                                    Log.println(Log.VERBOSE, tag, "skipping an update of local groups - not initialized yet")
                                }
                            }
                        }
                    } else {
                        val empty = Groups.getDefaultInstance()
                        repository.localGroups = empty
                    }
                } else {
                    // Remote groups are keyed by bridge number. An unknown bridge is stored only
                    // from a valid full update. A known bridge is merged with valid non-deleted
                    // updates and removed on a deletion or an invalid update.
                    val existing = remoteGroups[groups.bridgeNumber]
                    if (existing == null) {
                        if (groups.actionType == fullUpdate && (!groups.hasIsValid() || groups.isValid)) {
                            val bridgeNumber = groups.bridgeNumber
                            remoteGroups[bridgeNumber] = groups
                        }
                    } else if (groups.actionType != deleted && (!groups.hasIsValid() || groups.isValid)) {
                        existing.applyUpdate(groups)
                    } else {
                        remoteGroups.remove(groups.bridgeNumber)
                    }
                }
                // Local items map one to one, while each remote entry may yield several items.
                // Both sequences are concatenated, sorted with the shared collator and posted as a
                // single list.
                val items = repository.localGroups.itemsList
                val localItems = items.asSequence()
                    .map(GroupEntryMapper(repository, 0) as (Any?) -> Any?)
                val remoteItems = remoteGroups.entries.asSequence()
                    .flatMap(GroupEntryMapper(repository, 1) as (Map.Entry<String, Groups>) -> Sequence<Any?>)
                val collator: Collator = CollatorProvider.collator
                val comparator = CollatorComparator(1, collator) as Comparator<Any?>
                val list = (localItems + remoteItems).sortedWith(comparator).toList()
                repository.groupItems.post(list)

                // Members are updated incrementally only when neither the update, nor any of its
                // groups, nor any group's member list is marked deleted. Otherwise the affected
                // side is cleared and rebuilt: local members from the stored local groups, or this
                // bridge's remote members from its stored groups.
                val localUpdate = GroupSources.isLocal(groups)
                val action = groups.actionType
                val remoteMembers = repository.remoteMembers
                val localMembers = repository.localMembers
                val source: Groups?
                if (action != deleted &&
                    groups.itemsList.none { it.actionType == deleted || it.members.actionType == deleted }
                ) {
                    val verbose = LogLevel.Verbose
                    if (AppLog.level <= verbose) {
                        val appLogger = AppLog.logger
                        if (appLogger != null) {
                            if (appLogger.level <= verbose) {
                                val message = "updating group members, bridgeNumber=" + groups.bridgeNumber
                                appLogger.sink.write(verbose, tag, message)
                            }
                        } else {
                            Log.println(Log.VERBOSE, tag, "updating group members, bridgeNumber=" + groups.bridgeNumber)
                        }
                    }
                    source = groups
                } else if (localUpdate) {
                    val verbose = LogLevel.Verbose
                    if (AppLog.level <= verbose) {
                        val appLogger = AppLog.logger
                        if (appLogger != null) {
                            if (appLogger.level <= verbose) {
                                appLogger.sink.write(verbose, tag, "recreating local group members")
                            }
                        } else {
                            Log.println(Log.VERBOSE, tag, "recreating local group members")
                        }
                    }
                    // Clearing before rebuilding drops local members that no longer appear in the
                    // stored local groups.
                    localMembers.clear()
                    source = repository.localGroups
                } else {
                    val verbose = LogLevel.Verbose
                    if (AppLog.level <= verbose) {
                        val appLogger = AppLog.logger
                        if (appLogger != null) {
                            if (appLogger.level <= verbose) {
                                val message = "recreating remote group members, bridgeNumber=" + groups.bridgeNumber
                                appLogger.sink.write(verbose, tag, message)
                            }
                        } else {
                            Log.println(
                                Log.VERBOSE, tag,
                                "recreating remote group members, bridgeNumber=" + groups.bridgeNumber
                            )
                        }
                    }
                    // Only remote members of this bridge are removed; members of other bridges
                    // stay.
                    val iterator = remoteMembers.entries.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next().value as RemoteMember).bridgeNumber == groups.bridgeNumber) {
                            iterator.remove()
                        }
                    }
                    // This is null when the bridge was removed above, which leaves the bridge with
                    // no members.
                    source = remoteGroups[groups.bridgeNumber]
                }
                if (source != null) {
                    // Deleted members are removed through their selector. Other members with a
                    // non-empty extension are stored: local ones keyed by extension, remote ones
                    // by prefix plus extension, so prefix "9" and extension "201" give key "9201".
                    // A later member with the same key replaces the earlier one, and members
                    // without an extension are skipped.
                    for (group in source.itemsList) {
                        for (member in group.members.itemsList) {
                            if (member.actionType == deleted) {
                                if (localUpdate) {
                                    CollectionUtils.removeWhere(localMembers.values, SelectorFunction(0, member))
                                    continue
                                }
                                CollectionUtils.removeWhere(remoteMembers.values, PairedFunction(member, 15, groups))
                                continue
                            }
                            val extensionNumber = member.extensionNumber
                            if (extensionNumber.length > 0) {
                                if (localUpdate) {
                                    localMembers[member.extensionNumber] = member
                                    continue
                                }
                                val prefix = groups.prefix
                                val number = if (prefix.length > 0) {
                                    groups.prefix + member.extensionNumber
                                } else {
                                    member.extensionNumber
                                }
                                val bridgeNumber = groups.bridgeNumber
                                remoteMembers[number] = RemoteMember(bridgeNumber, member)
                            }
                        }
                    }
                }
                // Posts to the local or the remote members stream, matching the side the update
                // came from, so observers can refresh the right map.
                val changedLocal = GroupSources.isLocal(groups)
                if (changedLocal) {
                    repository.localMembersUpdated.post(Unit)
                } else {
                    repository.remoteMembersUpdated.post(Unit)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Each branch returns a label; CallbackToFutureAdapter uses the attachCompleter return value
     * in the future's toString for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (mode) {
            // Mode 1 runs renderer initialisation through the processor's executeSafely. The
            // completer is set to null on success, or gets the RuntimeException, so the future
            // never stays pending after init finishes or throws.
            1 -> {
                val processor = primary as DefaultSurfaceProcessor
                val dynamicRange = secondary as DynamicRange
                processor.executeSafely({
                    try {
                        processor.mGlRenderer.init(dynamicRange)
                        completer.set(null)
                    } catch (e: RuntimeException) {
                        completer.setException(e)
                    }
                }, b4.a_2(2))
                "Init GlRenderer"
            }
            3 -> {
                val processor = primary as DualSurfaceProcessor
                // The dual-camera stand-in draws without a separate renderer object to initialise
                // for the dynamic range.
                processor.executeSafely({
                    try {
                        completer.set(null)
                    } catch (e: RuntimeException) {
                        completer.setException(e)
                    }
                }, b4.a_2(2))
                "Init GlRenderer"
            }
            // Mode 7 builds the CameraX initialisation chain. It starts from an immediate null
            // future, runs the initialise step asynchronously, and attaches a callback bound to
            // the completer and config. Direct executors run each step on the thread that
            // completes the previous one.
            7 -> {
                val provider = primary as ProcessCameraProvider
                val config = secondary as y.r_2
                // The initialization chain is built and its listener attached while holding
                // provider.mLock.
                synchronized(provider.mLock) {
                    val initial = FutureChain.from(Futures.immediateFuture<Any?>(null))
                    val initialize = CapturingCallback(15, config)
                    val transform = AsyncStepFunction(22, initialize)
                    val executor = CameraXExecutors.directExecutor()
                    val initialized = Futures.transformAsync(initial, transform, executor)
                    val listener = BoundCallback(completer, 25, config)
                    val listenerExecutor = CameraXExecutors.directExecutor()
                    Futures.addCallback(initialized, listener, listenerExecutor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            else -> {
                // Default mode. Hands the captured surface to the implementation's current surface
                // request on a direct executor; the result listener is built from the completer.
                val implementation = primary as TextureViewImplementation
                androidx.camera.core.Logger.d("TextureViewImpl", "Surface set on Preview.")
                val request = implementation.mSurfaceRequest
                val executor = CameraXExecutors.directExecutor()
                val resultListener = I.o_2(2, completer)
                val surface = secondary as Surface
                request.a(surface, executor, resultListener)
                "provideSurface[request=" + implementation.mSurfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    /**
     * Builds and shows an input dialog whose results are emitted on the observable. The label is
     * hidden and the field starts with the state's text. The phone number kind gets the phone
     * keyboard, and every other kind gets plain text.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val presenter = primary as DialogPresenter
        val state = secondary as InputDialogState
        val context = presenter.context as Context
        val binding = InputDialogBinding.inflate(LayoutInflater.from(context))
        (binding.label as TextView).visibility = View.GONE
        val input: TextView = binding.input as TextInputEditText
        input.setText(state.text)
        val phoneNumber = InputKind.PhoneNumber
        input.inputType = if (state.kind == phoneNumber) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(state.title)
        // A null negative listener lets the button simply close the dialog. The positive button
        // receives the emitter.
        val dialogBuilder = builder.setView(binding.root as LinearLayout)
            .setNegativeButton(2132018124, null)
            .setPositiveButton(2132017361, DialogButtonListener(1, emitter))
        val cancelListener = InputDialogCancelListener(emitter, 2)
        dialogBuilder.setOnCancelListener(cancelListener)
        val dialog = dialogBuilder.create()
        // The text watcher, show listener and cancellable are all set before show, so the first
        // display and any early disposal are covered.
        input.addTextChangedListener(InputTextWatcher(emitter, state))
        dialog.setOnShowListener(InputDialogShowListener(emitter, state, presenter, binding, dialog))
        emitter.setCancellable(DialogDismisser(dialog, 4))
        dialog.show()
    }

    /**
     * Single sources, chosen by mode: 11 resolves a call, 12 loads a bitmap, 14 checks
     * permissions, 19 looks up members, 22 reads a URI, and any other mode joins a cached request.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val captured = secondary
        val owner = primary
        when (mode) {
            11 -> {
                val resolver = owner as ReplacesResolver
                val replaces = captured as String
                // The resolver receives a callback carrying the emitter, so the Single finishes
                // when the resolver calls back.
                resolver.resolve(replaces, CapturingCallback(22, emitter))
            }
            // Mode 12 loads a bitmap with Glide and delivers it to the emitter through a
            // BitmapTarget.
            12 -> {
                val loader = owner as BitmapLoader
                val request = captured as BitmapRequest
                val verbose = LogLevel.Verbose
                val logger = loader.logger
                if (logger.level <= verbose) {
                    val message = "Subscribed to load a bitmap: " + request.fullUrl
                    logger.sink.write(verbose, BitmapLoader.TAG, message)
                }
                val context = loader.context
                val requestManager = Glide.get(context).requestManagerRetriever.get(context)
                val builder: RequestBuilder<Bitmap> = requestManager.asBitmap()
                val authHeader = request.authHeader
                val hasAuth = StringChecks.hasText(authHeader)
                val url = request.fullUrl
                val loaded = if (hasAuth && !url.startsWith("content://", false)) {
                    val headers = LazyHeaders.Builder()
                    headers.addHeader("Extension", authHeader)
                    val lazyHeaders = headers.build()
                    builder.load(GlideUrl(url, lazyHeaders))
                } else {
                    builder.load(url as Any)
                }
                val timeoutSeconds = request.timeoutSeconds
                // The timeout is given in seconds and converted to milliseconds. Example: 5 gives
                // 5000, while zero or a negative value falls back to 10000.
                var configured = if (timeoutSeconds > 0) {
                    loaded.set(HttpGlideUrlLoader.TIMEOUT, timeoutSeconds * 1000)
                } else {
                    loaded.set(HttpGlideUrlLoader.TIMEOUT, 10000)
                }
                val size = request.size
                // A size of -1 keeps the source dimensions; any other value forces a square of
                // that size.
                if (size != -1) {
                    configured = configured.apply(RequestOptions().override(size, size))
                }
                if (request.circular) {
                    configured = configured.apply(RequestOptions.circleCropTransform())
                }
                configured.into(BitmapTarget(request, emitter, logger))
            }
            // Mode 14 succeeds with true when every permission is already granted or the list is
            // empty. Otherwise the first missing permission stops the scan and the whole list is
            // queued as one request carrying the emitter. Example: camera granted and microphone
            // missing queues both.
            14 -> {
                val requester = owner as PermissionRequester
                val permissions = captured as List<String>
                if (!permissions.isEmpty()) {
                    for (permission in permissions) {
                        if (requester.activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                            continue
                        }
                        val request = PermissionRequest(permissions, emitter)
                        requester.results.accept(request)
                        return
                    }
                }
                emitter.onSuccess(true)
            }
            // Mode 19 looks up each member by number and bridge. The LinkedHashMap keeps lookup
            // order, lookups that find nothing are left out, and a repeated key keeps the last
            // member found.
            19 -> {
                val lookups = owner as List<MemberLookup>
                val repository = captured as GroupsRepository
                val members = LinkedHashMap<Any?, Any?>()
                for (lookup in lookups) {
                    val member = repository.findMember(lookup.number, lookup.bridgeNumber)
                    if (member != null) {
                        members[lookup.key] = member
                    }
                }
                emitter.onSuccess(members)
            }
            // Mode 22 reads the whole content behind the URI as text and emits it. A null stream
            // is turned into an exception so it follows the same error path as a failed read.
            22 -> {
                val provisioning = owner as Provisioning
                val uri = captured as Uri
                try {
                    val stream = provisioning.context.contentResolver.openInputStream(uri)
                        ?: throw Exception("Can't open input stream")
                    stream.use {
                        val content = it.bufferedReader().use { reader -> reader.readText() }
                        emitter.onSuccess(content)
                    }
                } catch (e: Throwable) {
                    val info = LogLevel.Info
                    if (AppLog.level <= info) {
                        val appLogger = AppLog.logger
                        if (appLogger != null) {
                            if (appLogger.level <= info) {
                                val message = "getContentFromUri failed: $e"
                                appLogger.sink.write(info, "VoipClient", message)
                            }
                        } else {
                            Log.println(Log.INFO, "VoipClient", "getContentFromUri failed: $e")
                        }
                    }
                    // RxJava routes an onError after disposal to its global error handler, so the
                    // error is only signalled while the subscriber is still attached.
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
            else -> {
                // Default mode deduplicates requests per key. The first subscriber for a key
                // creates an entry around the factory's Single. Success and error callbacks go
                // back to the cache, and the entry removes itself when the Single finishes.
                val cache = owner as RequestCache<*, *>
                val entries = cache.entries
                var entry = entries[captured] as RequestEntry?
                if (entry == null) {
                    val single = (cache.factory as (Any?) -> Any?).invoke(captured) as Single<*>
                    val onSuccess = RequestCallback(cache, captured, 0)
                    val withSuccess = single.doOnSuccess(onSuccess)
                    val onError = RequestCallback(cache, captured, 1)
                    val withError = withSuccess.doOnError(onError)
                    val removal = CacheEntryRemoval(cache, 20, captured)
                    val finished = withError.doFinally(removal)
                    val start = DeferredSubscribe(2, finished)
                    entry = RequestEntry(start)
                    entries[captured] = entry
                }
                val state = entry.state
                val initializing = RequestState.INITIALIZING
                // Only INITIALIZING or PENDING entries accept subscribers. In any other state the
                // problem is reported and this emitter is neither registered nor signalled.
                if (state != initializing && state != RequestState.PENDING) {
                    val message = "the request context has the wrong state [key=$captured]"
                    ErrorReporter.report(RequestCache.TAG, message)
                } else {
                    // Each subscriber gets a cancellable that removes its emitter from the entry
                    // when disposed.
                    emitter.setCancellable(SubscriberRemoval(entry, 1, emitter))
                    entry.subscribers.add(emitter)
                    val current = entry.state
                    // Only the first subscriber starts the shared request and stores its
                    // disposable, then moves the entry to PENDING. Later subscribers just join the
                    // subscriber list.
                    if (current == initializing) {
                        entry.disposable = (entry.start as () -> Any?).invoke() as Disposable
                        entry.state = RequestState.PENDING
                    }
                }
            }
        }
    }

    /** Mode 40 (re-provisioning, ErrorHandlerReference case 12): the callable that starts it and the runner it runs for. */
    constructor(callable: java.util.concurrent.Callable<*>, runner: com.telvafen.syronor.ProvisionRunner) : this(callable, 40, runner)

    /** Mode 40: runs the callable when the deferred completable is subscribed. */
    override fun get(): Any = (primary as java.util.concurrent.Callable<*>).call() ?: Unit
}

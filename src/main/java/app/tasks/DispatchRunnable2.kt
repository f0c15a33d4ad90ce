package app.tasks

import android.content.BroadcastReceiver
import android.net.Uri
import android.telecom.CallAudioState
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import functions.Task
import app.audio.ExoAudioPlayer
import app.audio.ExoCacheProvider
import app.call2.AudioDeviceManager
import app.callflow.PushTokenScheduler
import app.chat.cache.ChatMessagesCache
import app.chat.cache.profileGuid
import app.chat2.EditMessage
import app.chat2.ReplyMessage
import app.chatlist.ChatListCache
import app.chats.data.GroupInfo
import app.contacts2.NamedSet
import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Profile
import app.dialog.TempDirManager
import app.dialog.ContactFieldFactory
import app.dialog.DirectoryType
import app.dispatch.DelayedTask
import app.dispatch4.FileInfo
import app.dispatch4.RequestCache
import com.google.firebase.events.Event
import com.google.firebase.components.EventBus
import app.notifications.ChatMessage as ChatMessage2
import app.notifications.NotificationDataProviderImpl
import app.push.Chat
import app.push.PushService
import app.push.SubscriptionData as SubscriptionInfo
import app.call4.BluetoothDeviceMatcher
import app.scroll.ScrollOffsetListener
import app.session.SessionEntry
import app.settings.SharedPrefsStore
import app.shared.getProfileDataDir
import app.speeddial.SpeedDialRegistryImpl
import app.speeddial.WidgetData
import app.timezone.CallTime
import app.util.PushFileUtils
import app.util.ensureDirectory
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SipService
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.app.BootCompletedReceiver
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.DialerMode
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import java.io.File
import kotlin.jvm.optionals.getOrNull
import telecom.ActionError
import telecom.AudioRoute
import telecom.BluetoothAudioDevice
import telecom.CoreTelecomConnection
import telecom.EarpieceRoute
import telecom.HeadsetRoute
import telecom.SetAudioRouteAction
import telecom.SpeakerRoute
import telecom.TcConnection2

// Runs one of several small callbacks, selected by [kind], on [owner] with [payload].
class DispatchRunnable2(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
) : Task, io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.CompletableSource> {

    /** The extra value of the four-argument form (a push token or device id for kind 7). */
    var first: Any? = null

    /**
     * The four-argument form, used as a Completable's supplier: kind 7 sends the PUSH
     * subscription of the profile in [payload] through [owner], a PushTokenScheduler.
     */
    constructor(first: Any?, owner: Any?, payload: Any?, kind: Int) : this(owner, kind, payload) {
        // Set only after the primary constructor has assigned owner, kind and payload; instances
        // built with the three-argument form keep it null.
        this.first = first
    }

    /**
     * Kind 7 builds a Completable whose action calls schedulePushSubscribeOnce and, on completion,
     * runs a new DispatchRunnable2 of kind 11 that logs the profile identity. Every other kind
     * wraps this same instance as the action, so subscribing to the result calls run() with the
     * same owner, kind and payload.
     */
    override fun get(): io.reactivex.rxjava3.core.CompletableSource = when (kind) {
        // These kind numbers are separate from those in run(): here kind 7 only builds the
        // subscribe Completable, while run() with kind 7 logs a TempDirManager cleanup.
        7 -> {
            // Both casts throw ClassCastException when the arguments do not match kind 7's
            // expected types, and they run when get() is called, before anything subscribes.
            val s = owner as PushTokenScheduler
            val p = payload as Profile
            // The subscription itself goes through the one-shot subscribe work; completion is
            // logged as kind 11 does.
            io.reactivex.rxjava3.core.Completable.fromAction { s.schedulePushSubscribeOnce() }
                .doOnComplete(DispatchRunnable2(s, 11, p.identity))
        }
        else -> io.reactivex.rxjava3.core.Completable.fromAction(this)
    }

    /**
     * Each branch casts owner and payload to the types its kind expects, so a mismatched pair
     * fails with ClassCastException. Any kind outside 0 to 28 falls to the last branch, which
     * treats owner as an EventBus.
     */
    override fun run() {
        when (kind) {
            0 -> { val s = owner as KeypadVmImpl; val e = payload as KeypadState
                val vm = s.currentCallVm as CurrentCallViewModel
                // The temporary hold is ended on the current call's view model first, so
                // subscribers see QuitTempHold before setInCall applies the keypad action.
                vm.selectedCallSubject.onNext(DialerMode.QuitTempHold)
                s.setInCall(e.action) }
            1 -> { val f = owner as File; val p = payload as NotificationDataProviderImpl
                // The removal message is written whether or not delete() succeeded, and only when
                // the provider's log level is Verbose or lower.
                f.delete(); if (p.log.level <= LogLevel.Verbose) p.log.writer.write(LogLevel.Verbose, NotificationDataProviderImpl.TAG, "file `${f.name}` removed") }
            2 -> { val c = owner as Chat; val s = payload as PushService
                var text = c.text
                val file = c.file
                // A chat with empty text and no file produces only a warning and no notification.
                if (text.isEmpty() && file == null) { s.asserts.w(PushService.TAG, "chat notification has neither text nor file") }
                else {
                    // When a file is attached and resolveFileUrl gives a non-null value, that
                    // value replaces the chat text; otherwise the original text, possibly empty,
                    // is kept.
                    if (file != null) { val resolved = PushFileUtils.resolveFileUrl(s.context, file.name, file.url, file.mimeType); if (resolved != null) text = resolved }
                    val n = ChatMessage2(c.conversationId, c.messageId, c.person.number,
                        c.person.name, c.person.photo, text, file?.previewUrl ?: "")
                    if (s.log.level <= LogLevel.Verbose) s.log.writer.write(LogLevel.Verbose, PushService.TAG, "handleChat - notification $n")
                    // The notification is not shown here; it is wrapped in a DelayedTask of kind
                    // 15 and posted to the service's handler, so it runs later, outside this call.
                    s.handler.post(DelayedTask(s, 15, n)) } }
            3 -> { val s = owner as PushService; val i = payload as SubscriptionInfo
                if (s.log.level <= LogLevel.Info) s.log.writer.write(LogLevel.Info, PushService.TAG, "PUSH unsubscribed for instance=${i.instanceId}") }
            4 -> { val p = owner as ExoAudioPlayer; val uri = payload as Uri
                // Logging is gated twice: first by the global AppLog level, then by the logger's
                // own level. With no logger installed, the message goes straight to
                // android.util.Log.
                if (AppLog.level <= LogLevel.Debug) {
                    val logger = AppLog.logger
                    if (logger != null) { if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, p.tag, "open uri=$uri") }
                    else Log.println(Log.DEBUG, p.tag, "open uri=$uri") }
                val item = MediaItem.fromUri(uri)
                val player = p.player
                // An idle player is not stopped. playWhenReady is cleared before prepare(), so the
                // new item loads without starting playback, and pausing at the end keeps it from
                // advancing.
                if (player.playbackState != Player.STATE_IDLE) player.stop()
                player.playWhenReady = false
                player.pauseAtEndOfMediaItems = true
                player.setMediaItem(item)
                player.prepare() }
            5 -> { val c = owner as ExoCacheProvider; val guid = payload as String
                // Size and key count are captured before removal so the log reports the
                // difference. For example, 10 keys before and 7 after logs "removed 3 items".
                val sizeBefore = c.getCache().cacheSpace
                val itemsBefore = c.getCache().keys.size
                // Only the keys that filterMatching selects for this guid are removed; other
                // cached resources stay.
                ExoCacheProvider.filterMatching(c.getCache().keys, guid).forEach { key -> c.getCache().removeResource(key) }
                if (c.log.level <= LogLevel.Info) c.log.writer.write(LogLevel.Info, ExoCacheProvider.TAG, "clear cache - removed ${itemsBefore - c.getCache().keys.size} items, cleared ${ContactFieldFactory.formatSize(sizeBefore - c.getCache().cacheSpace)}") }
            6 -> { val s = owner as SharedPrefsStore; val k = payload as String
                // The contains check skips opening an editor when the key is absent.
                if (s.prefs.contains(k)) s.prefs.edit { remove(k) } }
            7 -> { val c = owner as TempDirManager; val d = payload as DirectoryType
                if (c.logger.level <= LogLevel.Verbose) c.logger.writer.write(LogLevel.Verbose, TempDirManager.TAG, "cleaned directory `$d`") }
            8 -> { val s = owner as BluetoothDeviceMatcher; val r = payload as AudioRoute
                var handled = false
                // The specific-device path is taken only when the matcher is available and the
                // route is a BluetoothAudioDevice with a non-empty MAC; every other case falls
                // through to the generic route below.
                if (s.isAvailable && r is BluetoothAudioDevice && r.mac.isNotEmpty()) {
                    // The device is looked up among the connection's supported Bluetooth devices
                    // by an exact address match with the route's MAC.
                    val t = s.connection as TcConnection2; val d = t.callAudioState.supportedBluetoothDevices.find { it.address == r.mac }
                    // When no supported device has that address, a warning is logged and the
                    // generic Bluetooth route is applied instead.
                    if (d == null) { t.warningLazy { "cannot resolve device from mac=${r.mac}" }; s.applyRoute(CallAudioState.ROUTE_BLUETOOTH) }
                    else { if (t.log.level <= LogLevel.Debug) t.log.writer.write(LogLevel.Debug, TcConnection2.TAG, "requesting bluetooth device $r (call id = \"${t.logIdStr}\")"); t.requestBluetoothAudio(d) }
                    // The flag is set on both inner paths, so the generic mapping below never runs
                    // a second time for a handled Bluetooth route.
                    handled = true }
                // The when has no else branch, so as an expression it must cover every AudioRoute
                // case; each case maps to the matching CallAudioState route constant.
                if (!handled) s.applyRoute(when (r) {
                    is BluetoothAudioDevice -> CallAudioState.ROUTE_BLUETOOTH
                    EarpieceRoute -> CallAudioState.ROUTE_EARPIECE
                    SpeakerRoute -> CallAudioState.ROUTE_SPEAKER
                    HeadsetRoute -> CallAudioState.ROUTE_WIRED_HEADSET }) }
            9 -> { val t = owner as CoreTelecomConnection; val r = payload as AudioRoute
                // execute returns a Result. Only a failure is acted on, and it is logged with
                // FAILED_SET_AUDIO_ROUTE; success is silent.
                val res = t.actionQueue.execute(SetAudioRouteAction(r))
                if (res.isFailure) t.logException(res.exceptionOrNull(), ActionError.FAILED_SET_AUDIO_ROUTE) }
            10 -> { val s = owner as PushTokenScheduler; val p = payload as Profile
                if (s.logger.level <= LogLevel.Verbose) s.logger.writer.write(LogLevel.Verbose, PushTokenScheduler.TAG, "Successfully unsubscribed from PUSH for ${p.identity}") }
            11 -> { val s = owner as PushTokenScheduler; val description = payload as String
                // This is the completion callback that get() attaches for kind 7.
                if (s.logger.level <= LogLevel.Info) s.logger.writer.write(LogLevel.Info, PushTokenScheduler.TAG, "subscribePush for profile $description - done") }
            12 -> { val r = owner as SpeedDialRegistryImpl; val w = payload as WidgetData
                // The profile is an Optional, so the log prints null when it is empty; in that
                // case no files are touched.
                if (r.logger.level <= LogLevel.Debug) r.logger.writer.write(LogLevel.Debug, SpeedDialRegistryImpl.TAG, "removeUnusedPictures for profile ${w.profile.getOrNull()?.identity}")
                val p = w.profile.getOrNull()
                if (p != null) {
                    // These are the picture names still referenced by the table; entries for which
                    // pictureName returns null add nothing. An empty table yields an empty set,
                    // which deletes every file below.
                    val names = w.table.entries.asSequence().mapNotNull { r.pictureName(it, p) }.toSet()
                    val dir = File(getProfileDataDir(r.context, p.guid), "/widget-speed-dial/images")
                    // The directory is created if missing before listing. listFiles can still
                    // return null, and then nothing is deleted.
                    dir.ensureDirectory()
                    dir.listFiles()?.forEach { f -> if (f.name !in names) f.delete() } } }
            13 -> { (owner as AudioDeviceManager).requestDevice(payload as AudioRoute) }
            14 -> { val p = owner as Profile; val g = payload as GroupInfo
                // Inside the profile's update, the group is stored under its key, replacing any
                // existing group with the same key.
                p.update { it.groupByKey[g.key] = g } }
            15 -> { val p = owner as Profile; val t = payload as CallTime
                // The stored value is the result of getLastCallTime for the given call time, not
                // the call time itself.
                p.update { it.lastCallTime = p.getLastCallTime(t) } }
            16 -> { val p = owner as Profile; val s = payload as SessionEntry
                // Session and user are replaced together within one update.
                p.update { it.session = s.session; it.user = s.user } }
            17 -> { val r = owner as ProfileRegistry; val p = payload as Profile
                // The order matters: the entry is removed, the remaining keys are saved, and only
                // then is a copied list of profiles emitted, so subscribers see the state that was
                // persisted.
                r.profiles.remove(p.key); r.saveProfileKeys(); r.profileList.onNext(r.profiles.values.toList()) }
            18 -> { val s = owner as SipService; s.updateNotification(payload as NotificationItem, null) }
            19 -> { val h = owner as SoftKeyboardHelper; h.hideKeyboard(payload as View) }
            20 -> { val c = owner as RequestCache<*, *>; c.entries.remove(payload) }
            21 -> { val r = payload as BootCompletedReceiver
                (owner as BroadcastReceiver.PendingResult).finish()
                val log = r.log
                if (log.level <= LogLevel.Debug) log.writer.write(LogLevel.Debug, BootCompletedReceiver.TAG, "Finished restoring registration state") }
            22 -> { val c = owner as ChatListCache; val guid = payload as String
                val recent = c.recentChats
                // The cached pair is kept only when its first element equals guid. A null cache
                // also fails that comparison, so the message is logged and null is assigned again.
                if (recent?.first != guid) { if (c.log.level <= LogLevel.Info) c.log.writer.write(LogLevel.Info, ChatListCache.CACHE_TAG, "cleared cached recent chats"); c.recentChats = null }
                if (c.archivedChats?.first != guid) { if (c.log.level <= LogLevel.Info) c.log.writer.write(LogLevel.Info, ChatListCache.CACHE_TAG, "cleared cached archived chats"); c.archivedChats = null } }
            23 -> { (owner as RecyclerView).removeOnScrollListener(payload as ScrollOffsetListener) }
            24 -> { val f = owner as ChatFragment; val m = payload as EditMessage
                // Each of these banner updates dereferences binding with !!, so it throws if it
                // runs while the fragment has no binding.
                f.binding!!.editBanner.root.visibility = View.VISIBLE
                f.binding!!.editBanner.text.text = m.text }
            25 -> { val f = owner as ChatFragment; val m = payload as ReplyMessage
                f.binding!!.replyBanner.root.visibility = View.VISIBLE
                // An empty display name falls back to the referenced_message string resource.
                f.binding!!.replyBanner.title.text = m.displayName.ifEmpty { f.binding!!.root.context.getString(R.string.referenced_message) }
                f.binding!!.replyBanner.body.text = m.text }
            26 -> { val f = owner as ChatFragment; val fi = payload as FileInfo
                // Existing attachments are reset before the file banner is shown for the new file.
                f.resetAttachments()
                f.binding!!.fileBanner.root.visibility = View.VISIBLE
                f.binding!!.fileBanner.fileName.text = fi.name
                f.binding!!.fileBanner.fileSize.text = ContactFieldFactory.formatSize(fi.size) }
            27 -> { val c = owner as ChatMessagesCache; val guid = payload as String
                if (c.log.level <= LogLevel.Info) c.log.writer.write(LogLevel.Info, ChatMessagesCache.TAG, "clear")
                val iterator = c.getCache().asMap().entries.iterator()
                // Entries are removed through the iterator so the map can change while it is
                // walked. Only entries whose key belongs to a different profile guid are dropped,
                // which keeps the given profile's messages.
                while (iterator.hasNext()) { if (iterator.next().key.profileGuid != guid) iterator.remove() } }
            28 -> { val f = owner as ContactsFragment; val fl = payload as List<*>
                // Only the first list element is used; an empty list makes first() throw, and its
                // values are cast unchecked to a set of contact categories.
                f.binding!!.filterView.setSelectedFilter((fl.first() as NamedSet).values as Set<contactlist.ContactCategory>) }
            else -> { val b = owner as EventBus; val e = payload as Event; b.subscribers.dispatch(e) }
        }
    }
}

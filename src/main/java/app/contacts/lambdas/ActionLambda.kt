/*
 * Holds one general-purpose function object whose integer case index picks one of many small
 * behaviours; each behaviour reads its inputs from the two stored values and the single call
 * argument. The branches cover several areas: notification channels, DataStore shutdown,
 * car-screen icons, the advanced-settings log report, image-cache logging, routing of phone-system
 * protocol messages, chat list and participant filtering, speed-dial file names and navigation
 * options. Both stored values are typed as Any? and cast only inside the chosen branch. A wrong
 * pairing of case index and stored objects therefore fails with a ClassCastException when the
 * object is invoked, not when it is built. The two secondary constructors fix the index
 * themselves, at 12 and 23, so callers of those cannot pick a mismatching case.
 */
package app.contacts.lambdas

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import coroutines.BufferedChannel
import coroutines.CompletedExceptionally
import coroutines.HandlerContext
import androidx.datastore.core.Message
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.car.app.model.CarIcon
import androidx.car.app.model.constraints.CarIconConstraints
import androidx.core.graphics.drawable.IconCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.preference.Preference
import avatars.AvatarLoader
import avatars.AvatarRequest
import callbacks.ChatLambda
import car.CarImageLoader
import car.ContactsScreenModel
import car.GroupScreenModel
import car.IconCache
import car.RecentsScreenModel
import channels.ChannelDescriber
import chatevents.OpenFileEvent
import chatlist.ChatFilterLambda
import com.telvafen.syronor.chatlist.ChatListFragment
import chatlist.ChatListInteractor
import app.chatlist.ChatListBinder
import chatmodel.Attachment
import chatmodel.Chat
import chatmodel.ChatMessageItem
import chatmodel.FileMessage
import com.bumptech.glide.load.engine.GlideException
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.ChatMessage
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.Group
import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.syronor.chats.viewholders.FileMessageViewHolder
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import com.telvafen.syronor.util.images.ImageLoadListener
import com.telvafen.util.LocalizedException
import combiners.ChannelCombiner
import conference.ConferenceInviter
import app.session.ConnectionData
import app.session.MyPhoneConnection
import app.contacts2.CommunicationType
import contactdata.ContactExpander
import contactdata.ContactWithTargets
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import app.desktop.Profile
import functions.ContactIconLambda
import functions.MemberIconLambda
import app.shared.ErrorFormatter as ErrorFormat
import helpers.GroupMapper
import helpers.StorageDirs
import imaging.IconLambda
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import listeners.BoundLambda
import logs.CollectErrorHandler
import app.logreport.LogFileTask as ReportCallable
import logs.ReportCombiner
import app.logreport.ReportStep
import members.GroupMemberItem
import myphone.ContactUpdate
import app.callflow.MyPhoneController as MyPhoneStreams
import myphone.MyPhoneTags
import app.notifications.ChannelConfig as ChannelDefaults
import notifications.ChannelDumpMapper
import notifications.DumpErrorHandler
import app.notifications.NotificationChannels
import notifications.TaskCallable
import app.blocklist.NumberType
import helpers.Outlines
import outline.ZipAdapter
import progress.ProgressEndLambda
import progress.ProgressStartLambda
import recents.RecentItem
import settingsui.FragmentCallback
import state.ConversationSummary
import app.chats.data.BridgedGroupMember as GroupMemberRef
import app.chats.data.GroupsRepository
import state.MessageIdComparator
import app.chats.data.ChatParticipantInfo as Participant
import state.SessionTags
import state.UnreadTags
import util.PhonePatterns
import app.storage.SizeFormatter
import app.speeddial.SpeedDialEntry
import app.speeddial.SpeedDialRegistryImpl as SpeedDialImages
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Each instance is fixed at construction and can be invoked any number of times. Lambda<Any?>(1)
 * declares an arity of one, matching the single argument that invoke takes. The branches return
 * Unit, a computed value, a reactive source or null, depending on the case.
 */
class ActionLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds case 12: the error callback becomes the receiver and is always called, while the
     * connection is only used for its context when a NotConnectedException has to be turned into
     * localized text.
     */
    constructor(callback: (Any?) -> Any?, connection: MyPhoneConnection) : this(callback, 12, connection)

    /**
     * Builds case 23: the navigator becomes the receiver and the options become the captured
     * value. The extras parameter is not stored, so case 23 always navigates with null extras.
     */
    constructor(navigator: Navigator<*>, navOptions: NavOptions, extras: Navigator.Extras) : this(navigator, 23, navOptions)

    /**
     * Case 24: the argument's value and the captured schedule's pin go to the receiver's
     * dial-string builder, pin first and value second. The branch returns whatever that builder
     * returns.
     */
    private fun resolveCommunicationPin(arg: Any?) : Any
    {
        val commInfo = arg as CommunicationInfo
        val commInfoPin = commInfo.value
        val fetcher = (receiver as ConferenceInviter).dialStrings
        val scheduleIdentity = captured as ScheduleIdentity
        return fetcher.build(scheduleIdentity.pin, commInfoPin)
    }

    /**
     * Case 25: collects the targets to offer for a contact. An extension whose stored value
     * already equals its normalized form comes first, then the main email, and the captured string
     * as a mobile number only when neither was found. Example: a contact with extension "101" and
     * email "a@b" gives [101 EXTENSION, a@b EMAIL]; a contact with neither gives [captured
     * MOBILE].
     */
    private fun buildContactEntries(arg: Any?) : Any
    {
        val contact = arg as ImmutableContact
        var phones = mutableListOf<CommunicationInfo>()

        // Only the first phone-type entry whose value equals its normalized value is examined. If
        // that first entry is, say, a mobile, no extension is added, even when a later entry is an
        // extension.
        val phoneNormalized = contact.communication.firstOrNull { it.value == it.normalizedValue && it.type.isPhone() }
        if (phoneNormalized?.type == CommunicationType.EXTENSION)
            phones.add(phoneNormalized)
        
        if (contact.mainEmail.isNotEmpty()){
            val contactPropertyMail = CommunicationInfo(contact.mainEmail, CommunicationType.EMAIL)
            phones.add(contactPropertyMail)
        }

        // The fallback also covers a contact whose only phone entries are non-extension numbers
        // and who has an empty main email.
        if (phones.isEmpty()) {
            val contactProperty = CommunicationInfo(captured as String, CommunicationType.MOBILE)
            phones.add(contactProperty)
        }
        return ContactWithTargets(contact, phones)
    }

    /**
     * Case 26: returns a sequence, so a caller using flatMap can turn one contact into one or two
     * entries. Queue and ring-group contacts gain a second entry that dials the captured prefix
     * followed by the extension, labelled with the phone_queue string. Example: prefix "7" and
     * extension "800" add an EXTENSION entry "7800".
     */
    private fun expandQueueContact(arg: Any?) : Any
    {
        val contact = arg as ImmutableContact
        // Any other number type, or an empty extension, yields the contact alone, with no copy.
        if ((contact.numberType != NumberType.Queue && contact.numberType != NumberType.RingGroup) || contact.extension.length <= 0)
            return sequenceOf(contact)
        val phoneLabel = (receiver as ContactExpander).context.getString(R.string.phone_queue)
        val dest = (captured as String) + contact.extension
        val communicationList = listOf(CommunicationInfo(dest, CommunicationType.EXTENSION))
        // The copy replaces the whole communication list with that single entry and swaps in the
        // queue label as its display name; all other fields keep the contact's values.
        val copy = contact.copy(communication = communicationList, displayName = phoneLabel)
        return sequenceOf(contact, copy)
    }

    /**
     * Case 27: when the receiver's list contains the argument exactly, the captured contact's
     * display name is shown instead. Otherwise the argument string is returned unchanged.
     */
    private fun displayNameIfListed(arg: Any?) : Any
    {
        val user = arg as String
        val usernames = receiver as List<*>
        return if (usernames.contains(user))
            (captured as ImmutableContact).displayName
        else
            user
    }

    /**
     * Each branch casts its inputs itself. A branch whose work is only a side effect returns Unit,
     * so callers that expect a value only use the branches that compute one.
     */
    override fun invoke(arg: Any?): Any? {
        when(caseIndex){
            0 -> {
                // Cancels the captured runnable on the handler held by the HandlerContext; nothing
                // happens if it was not posted.
                val handlerContext = receiver as HandlerContext
                handlerContext.handler.removeCallbacks((captured as Runnable))
                return Unit
            }

            1 -> {
                // Case 1: the argument is the channel id to look up. The receiver creates the
                // channel from the captured defaults when it does not exist and returns the
                // result.
                val channelID = arg as String
                val client = receiver as NotificationChannels
                val defaults = captured as ChannelDefaults
                return client.getOrCreateChannel(channelID, defaults)
            }

            // Case 2: runs when the DataStore actor's scope finishes, with a null cause on normal
            // completion. The receiver callback runs first, then the message queue is closed with
            // the same cause, then the loop below drains it.
            2 ->{
                val exception = arg as Throwable?
                (receiver as (Throwable?) -> Any?)(exception)
                // Closing the queue before draining it means the loop works on a channel that has
                // already been closed with the same cause.
                val dataStore = captured as androidx.datastore.core.SimpleActor
                (dataStore.messageQueue as BufferedChannel).closeOrCancelImpl(exception, false)

                // fail every update that is still queued
                var ack: Unit?
                do {
                    // tryReceive() yields the next queued item; a j_2 marker is treated like an empty
                    // queue and ends the loop.
                    var currentDownstream: Any? = (dataStore.messageQueue as BufferedChannel).tryReceive()
                    if (currentDownstream is D8.j_2) {
                        currentDownstream = null
                    }
                    if (currentDownstream != null) {
                        // When the scope ended without an exception, every waiting update still
                        // gets a non-null failure: a CancellationException carrying this fixed
                        // message.
                        val cause = exception ?: CancellationException(
                            "DataStore scope was cancelled before updateData could complete"
                        )
                        (currentDownstream as Message.Update).ack.V(CompletedExceptionally(cause, false))
                        // A non-null marker keeps the loop going. It stops as soon as tryReceive
                        // gives nothing, so every update queued at that moment is completed
                        // exceptionally.
                        ack = Unit
                    } else {
                        ack = null
                    }
                } while (ack != null)

                return Unit
            }

            // Case 3: loads a recent item's icon through the receiver's images helper using the
            // item's picture URL, initials and the captured token. Each loaded value is mapped
            // with IconLambda variant 2, and a null mapping result throws at the non-null
            // assertion.
            3 -> {
                val item = arg as RecentItem
                val hostRepo = (receiver as RecentsScreenModel).images
                val token = captured as String
                return hostRepo.loadIcon(item.pictureUrl, item.initials, token).map { IconLambda(2, item)(it)!! }
            }

            // Case 4: the same icon pipeline as case 3 for a phonebook contact, except that the
            // mapping function is ContactIconLambda bound to this screen model, variant 21 and the
            // contact.
            4 -> {
                val contact = arg as ImmutableContact
                val screenModel = receiver as ContactsScreenModel
                val images = screenModel.images
                val token = captured as String
                return images.loadIcon(contact.pictureUrl, contact.initials, token).map { ContactIconLambda(screenModel, 21, contact)(it)!! }
            }

            // Case 5: turns a loaded bitmap into a car-screen icon and caches it under the
            // captured URL. A bitmap whose config is null makes the non-null assertion throw
            // before anything is cached.
            5 -> {
                val bitmap = arg as Bitmap
                val config = bitmap.config!!
                // Bitmap.copy with false produces a separate immutable bitmap. The cache and the
                // returned icon share this copy, not the caller's bitmap.
                val copy = bitmap.copy(config, false)
                val bitmapCache = (receiver as CarImageLoader).iconCache
                val url = captured as String
                (bitmapCache.target as IconCache).put(url, copy!!)
                val compat = IconCompat.createWithBitmap(copy)
                // checkSupportedIcon throws when the icon breaks the default car-icon constraints.
                // The bitmap has already been cached by then, so the cache entry remains even if
                // this check fails.
                CarIconConstraints.DEFAULT.checkSupportedIcon(compat)
                return CarIcon(compat, null, 1)
            }

            // Case 6: the same icon pipeline again for a group member, mapped through
            // MemberIconLambda bound to this screen model, variant 24 and the member.
            6 -> {
                val member = arg as GroupMemberItem
                val screenModel = receiver as GroupScreenModel
                val images = screenModel.images
                val token = captured as String
                return images.loadIcon(member.pictureUrl, member.initials, token).map { MemberIconLambda(screenModel, 24, member)(it)!! }
            }

            // Case 7: builds, but does not start, the pipeline that assembles and sends the
            // diagnostic log report. Every callable and stream below runs only when the returned
            // source is subscribed.
            7 -> {
                val advFragment = receiver as AdvancedSettingsFragment
                val logReporter = advFragment.logReporter
                val events = logReporter.session.events
                // Session events are mapped by ReportStep 0 on the reporter's background
                // scheduler, then handed to the main thread.
                val sessionInfo = Outlines.singleOf(events, events)
                    .observeOn(logReporter.schedulers.background())
                    .map(ReportStep(logReporter, 0))
                    .observeOn(RxSchedulers.main)

                // This source has no fallback. If the settings snapshot throws, the zip below
                // fails and the whole report ends in the error callback.
                val settingsDump = Single.fromCallable(TaskCallable(3, logReporter.settingsSnapshot))

                val collector = logReporter.logCollector
                val collecting: Single<*> = Single.fromCallable(TaskCallable(15, collector))
                val collectingOnMain = collecting.subscribeOn(collector.schedulers.io()).observeOn(RxSchedulers.main)
                // A failure while collecting logs is passed to CollectErrorHandler and then
                // replaced by fixed text, so missing logs do not stop the report.
                val logsDump = (collectingOnMain as Single<Any>).doOnError(CollectErrorHandler.INSTANCE).onErrorReturnItem("Logs collecting failed...")

                val channels = logReporter.channels
                // firstOrError takes only the current stored value of each channel. A stream that
                // completes without any value raises NoSuchElementException, and the fallback on
                // the combined dump then catches it.
                val callsChannel = channels.store.observe(0, "calls_channel_id").firstOrError()
                    .map(ChannelDescriber(2, "3cx_call", false))
                val silentModeChannel = channels.store.observe(0, "silent_mode_channel_id").firstOrError()
                    .map(ChannelDescriber(2, "3cx_silent_mode", false))
                // Both channel descriptions must succeed before ChannelCombiner.JOIN merges them.
                // A failure in either one replaces the whole channel section with the fallback
                // text.
                val channelsCombined = Single.zip(callsChannel, silentModeChannel, ChannelCombiner.JOIN)
                    .map(ChannelDumpMapper(channels, 0))
                val channelsDump = channelsCombined.doOnError(DumpErrorHandler.INSTANCE).onErrorReturnItem("Channels dumping failed...")

                // The preferences callable has no subscribeOn, so it runs on whichever thread
                // subscribes. The system dump is moved to the computation scheduler and returned
                // on the main thread.
                val preferencesDump = Single.fromCallable(ReportCallable(logReporter, 0))
                val systemDump = Single.fromCallable(ReportCallable(logReporter, 1))
                    .subscribeOn(logReporter.schedulers.computation())
                    .observeOn(RxSchedulers.main)

                // zipArray waits until all six sources have succeeded and combines their values
                // through ZipAdapter and ReportCombiner. Only the logs and channel sections have
                // fallbacks; a failure in the session, settings, preferences or system source
                // fails the whole report.
                val joiningClips = Single.zipArray(
                    ZipAdapter(7, ReportCombiner.INSTANCE),
                    sessionInfo,
                    settingsDump,
                    logsDump,
                    channelsDump,
                    preferencesDump,
                    systemDump
                )
                // ReportStep 1 turns the combined report into another Single whose result is then
                // mapped by ReportStep 2. Either step's error flows to the same error handling
                // below.
                val sending = joiningClips.flatMap(ReportStep(logReporter, 1) as Function<Any, SingleSource<Any>>).map(ReportStep(logReporter, 2))

                val preference = captured as Preference
                // The progress indicator on the captured preference starts as soon as the report
                // is subscribed, before any section is computed.
                val withProgressStart = sending.doOnSubscribe(ProgressStartLambda(13, preference))
                // doAfterTerminate runs after the downstream success or error handlers below have
                // returned. The progress therefore ends after the fragment callbacks, and it does
                // not run if the subscription is disposed early.
                val withProgressEnd = withProgressStart.doAfterTerminate(ProgressEndLambda(5, preference))
                // The fragment receives success through FragmentCallback variant 2 and errors
                // through variant 3. Each handler sees the event before the progress indicator is
                // cleared.
                val withSuccess = withProgressEnd.doOnSuccess(FragmentCallback(advFragment, 2))
                val block = withSuccess.doOnError(FragmentCallback(advFragment, 3))
                // onErrorComplete on a Single yields a Maybe that completes empty on any error. A
                // subscriber therefore never receives onError; the fragment callback has already
                // handled the failure.
                return block.onErrorComplete(Functions.alwaysTrue<Throwable>())
            }

            // Case 8: binds a BoundLambda built from the fragment, variant 6 and the captured key
            // string onto the preference passed in. It does no other work and returns Unit.
            8 -> {
                val it = arg as Preference
                val preference = captured as String
                val fragment = receiver as AdvancedSettingsFragment
                it.Z = BoundLambda(fragment, 6, preference)
                return Unit
            }

            // Case 9: handles a failed image load, where the Glide exception may be null and then
            // prints as "null". The captured no-argument callback runs whether or not the debug
            // message was written.
            9 -> {
                val error = arg as GlideException?
                val logger = (receiver as ImageLoadListener).logger
                if (logger.minLevel <= LogLevel.Debug) {
                    val t = "failed to load the image $error"
                    logger.writer.log(
                        LogLevel.Debug,
                        ImageLoadListener.TAG,
                        t
                    )
                }
                val onFailed = captured as () -> Any?
                onFailed.invoke()
                return Unit
            }

            // Case 10: stores a decoded avatar under the request's cache key, so a later request
            // with an equal key can reuse it.
            10 -> {
                val bitmap = arg as Bitmap
                val imageHandler = receiver as AvatarLoader

                val thumbnails = (captured as AvatarRequest).cacheKey.value as String
                imageHandler.cache().bitmaps.put(thumbnails, bitmap)
                val logSettings = imageHandler.logger
                // Summing the cache is a full scan, so it runs only when debug logging is on.
                // Example: two 100x100 ARGB_8888 bitmaps give 2 items and 80000 bytes, which is
                // then formatted by SizeFormatter.
                if (logSettings.minLevel <= LogLevel.Debug) {
                    var itemCount = 0L
                    var cacheSize = 0L
                    for (cached in imageHandler.cache().bitmaps.values) {
                        cacheSize += (cached as Bitmap).allocationByteCount.toLong()
                    }
                    for (segment in imageHandler.cache().bitmaps.segments) {
                        // Negative segment counts are clamped to zero before being added to the
                        // item total.
                        itemCount += Math.max(0, segment.count).toLong()
                    }
                    val message = "bitmap cache - $itemCount items, " + SizeFormatter.format(cacheSize)
                    logSettings.writer.log(
                        LogLevel.Debug,
                        AvatarLoader.TAG,
                        message
                    )
                }
                return Unit
            }

            // Case 11: routes one incoming protocol message into the controller's typed streams by
            // its message id. When the connection has no listener, the message is dropped and
            // nothing is emitted.
            11 -> {
                val message = arg as GenericMessage
                val listener = (receiver as MyPhoneConnection).listener

                if (listener != null) {
                    val connectionData = captured as ConnectionData
                    // For myInfo, conferences, queues and parkings, nothing is merged until a
                    // message with FullUpdate action has arrived. Example: an Updated message
                    // before any FullUpdate is ignored; once a FullUpdate sets the flag, later
                    // Updated messages are merged into the stored state.
                    val type = ActionType.FullUpdate
                    // the message id selects the stream that receives the payload
                    when (message.messageId) {
                        180 -> {
                            val typingChat = message.userTypingChat
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "chatTypingStream"
                                )
                            }
                            streams.typing.onNext(typingChat)
                        }
                        201 -> {
                            val myInfo = message.myInfo
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onMyInfo"
                                )
                            }
                            val builder = streams.state
                            // After merging, the stored builder is emitted rather than the
                            // incoming message, so subscribers always see the accumulated state.
                            if (builder.myInfoReceived || myInfo.action == type) {
                                builder.myInfoReceived = true
                                val surface = builder.myInfo
                                surface.mergeFrom(myInfo)
                                builder.myInfoUpdates.onNext(surface)
                                // The forwarding profile is re-resolved only when the incoming
                                // message sets at least one of these four fields. The lookup then
                                // uses the merged values, not the incoming ones.
                                if (myInfo.hasCurrentProfileId() || myInfo.hasOverrideProfileId() || myInfo.hasForwardingProfiles() || myInfo.hasOverrideActive()) {
                                    val status = LogLevel.Verbose
                                    if (GlobalLog.level <= status) {
                                        val lists = GlobalLog.logger
                                        if (lists == null) {
                                            // With no global logger installed, the message goes
                                            // straight to android.util.Log. Priority 2 there
                                            // equals Log.VERBOSE.
                                            Log.println(
                                                2,
                                                SessionTags.TAG,
                                                "setting curFwdProfile"
                                            )
                                        } else if (lists.minLevel <= status) {
                                            lists.writer.log(
                                                status,
                                                SessionTags.TAG,
                                                "setting curFwdProfile"
                                            )
                                        }
                                    }
                                    // An active override selects the override profile id;
                                    // otherwise the current profile id is used.
                                    val resolver = if (surface.overrideActive) {
                                        surface.overrideProfileId
                                    } else {
                                        surface.currentProfileId
                                    }
                                    // When no profile in the merged list has the chosen id, the
                                    // current profile stays as it was and no update is emitted.
                                    val profile = surface.forwardingProfiles.profilesList.firstOrNull { it.id == resolver }
                                    if (profile != null) {
                                        builder.currentProfile = profile
                                        builder.currentProfileUpdates.onNext(profile)
                                    }
                                }
                            }
                        }
                        217 -> {
                            val contactChangedEvent = message.contactChangedEvent
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onPhonebookChanged"
                                )
                            }
                            // Contact-change events without an update part are logged but produce
                            // no emission. An update is wrapped together with the captured
                            // connection data.
                            if (contactChangedEvent.hasUpdate()) {
                                val contactGuidUpdate = contactChangedEvent.update
                                val cookie = ContactUpdate(connectionData, contactGuidUpdate)
                                streams.contactChanged.onNext(cookie)
                            }
                        }
                        219 -> {
                            val conferences = message.activeConferences
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "activeConferencesStream"
                                )
                            }
                            val scope = streams.state
                            // The same FullUpdate gate as myInfo applies here. The merged
                            // conference list is emitted on every accepted message, before any
                            // schedule checks below.
                            if (scope.conferencesReceived || conferences.action == type) {
                                scope.conferencesReceived = true
                                val value = scope.conferences
                                value.mergeFrom(conferences)
                                val strong = LogLevel.Verbose
                                if (GlobalLog.level <= strong) {
                                    val weak = GlobalLog.logger
                                    if (weak == null) {
                                        Log.println(
                                            2,
                                            SessionTags.TAG,
                                            "active conferences - $value"
                                        )
                                    } else if (weak.minLevel <= strong) {
                                        weak.writer.log(
                                            strong,
                                            SessionTags.TAG,
                                            "active conferences - $value"
                                        )
                                    }
                                }
                                scope.conferencesUpdates.onNext(value)
                                val updated = ActionType.Updated
                                // Schedule checks run only for an incoming list whose action is
                                // Updated. Each item is tested on its own.
                                if (conferences.action == updated) {
                                    for (state in conferences.itemsList) {
                                        // only the pin code of an existing schedule changed
                                        if (state.action == updated && state.hasId() && state.hasPinCode() && !state.hasName() && !state.hasStartTime() && !state.hasEndTime() && !state.hasDescription() && !state.hasParticipants() && !state.hasType() && !state.hasHost() && !state.hasDuration() && !state.hasRecording() && !state.hasMuted() && !state.hasLocked() && !state.hasTimezone()) {
                                            // The item is looked up in the merged list. An id that
                                            // is not there produces no emission.
                                            val item = value.itemsList.firstOrNull { it.id == state.id }
                                            if (item != null) {
                                                // The pin is taken from the merged item. After the
                                                // merge this holds the pin that the incoming message
                                                // set.
                                                val identity = ScheduleIdentity(state.id, item.pinCode)
                                                val debug = LogLevel.Debug
                                                if (GlobalLog.level <= debug) {
                                                    val globalLogger = GlobalLog.logger
                                                    if (globalLogger == null) {
                                                        // Priority 3 passed to android.util.Log equals
                                                        // Log.DEBUG, matching the debug level checked above.
                                                        Log.println(
                                                            3,
                                                            SessionTags.TAG,
                                                            "Schedule $identity updated"
                                                        )
                                                    } else if (globalLogger.minLevel <= debug) {
                                                        globalLogger.writer.log(
                                                            debug,
                                                            SessionTags.TAG,
                                                            "Schedule $identity updated"
                                                        )
                                                    }
                                                }
                                                scope.scheduleUpdates.onNext(identity)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        229 -> {
                            val unreadMessagesCount = message.unreadMessagesCount
                            val streams = listener as MyPhoneStreams
                            // The stored counters are updated before the stream emits the same
                            // count.
                            streams.state.counters.apply(unreadMessagesCount)
                            streams.unreadCount.onNext(unreadMessagesCount)
                        }
                        232 -> {
                            val chatFileProgress = message.chatFileProgress
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "fileProgressStream"
                                )
                            }
                            streams.fileProgress.onNext(chatFileProgress)
                        }
                        239 -> {
                            val anonymousClosed = message.anonymousClosed
                            val streams = listener as MyPhoneStreams
                            streams.anonymousClosed.onNext(anonymousClosed)
                        }
                        241 -> {
                            val deliveryStatus = message.deliveryStatus
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onChatMessageStatus"
                                )
                            }
                            streams.deliveryStatus.onNext(deliveryStatus)
                        }
                        244 -> {
                            val availableProviders = message.myProviders
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onAvailableProvidersChanged"
                                )
                            }
                            streams.providers.onNext(availableProviders)
                        }
                        258 -> {
                            val chatMessageChanged = message.chatMessageChanged
                            val streams = listener as MyPhoneStreams
                            streams.chatMessageChanged.onNext(chatMessageChanged)
                        }
                        208 -> {
                            val groupsInfo = message.groupsInfo
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Verbose) {
                                logger.writer.log(
                                    LogLevel.Verbose,
                                    MyPhoneTags.TAG,
                                    "groupsInfoStream"
                                )
                            }
                            val tracker = streams.disposables
                            val groups = streams.state.groups
                            // Group data is processed inside a Completable on the groups'
                            // background scheduler, off the thread that receives messages. Its
                            // subscription is added to the controller's disposables so it can be
                            // disposed together with them.
                            val chain: Completable = Completable.create(BoundLambda(groups, 20, groupsInfo))
                            tracker.add(chain.subscribeOn(groups.schedulers.background()).subscribe())
                        }
                        209 -> {
                            val myChatMessages = message.myChatMessages
                            val streams = listener as MyPhoneStreams
                            // A batch with no messages causes no log entry, no emission and no
                            // change to the unread summaries.
                            if (myChatMessages.messagesCount != 0) {
                                val logger = streams.logger
                                if (logger.minLevel <= LogLevel.Debug) {
                                    logger.writer.log(
                                        LogLevel.Debug,
                                        MyPhoneTags.TAG,
                                        "myChatMessagesStream count = " + myChatMessages.messagesCount
                                    )
                                }
                                streams.myMessages.onNext(myChatMessages)
                                val chatInfo = streams.state.counters
                                val engine = LogLevel.Verbose
                                if (GlobalLog.level <= engine) {
                                    val external = GlobalLog.logger
                                    if (external == null) {
                                        Log.println(
                                            2,
                                            UnreadTags.TAG,
                                            "merge ResponseMyMessages, count = " + myChatMessages.messagesCount
                                        )
                                    } else if (external.minLevel <= engine) {
                                        external.writer.log(
                                            engine,
                                            UnreadTags.TAG,
                                            "merge ResponseMyMessages, count = " + myChatMessages.messagesCount
                                        )
                                    }
                                }
                                // Messages without a conversation id are skipped. The rest are
                                // sorted by MessageIdComparator and grouped by conversation;
                                // groupBy keeps the order in which conversations first appear
                                // after sorting.
                                val grouped = myChatMessages.messagesList
                                    .filter { it.hasIdConversation() }
                                    .sortedWith(MessageIdComparator())
                                    .groupBy { (it as ChatMessage).idConversation }
                                // The summaries map is changed in place and then emitted as a
                                // whole. A LinkedHashMap appends new conversations after the
                                // existing ones.
                                val names = chatInfo.summaries as LinkedHashMap<Int, ConversationSummary>
                                // Example: an existing summary for conversation 5 with count 2,
                                // and a batch with three messages for 5 and one for 7.
                                // Conversation 5 becomes unread with count 5, and conversation 7
                                // is appended with count 1.
                                for ((key, counts) in grouped) {
                                    val users = names.get(key)
                                    if (users != null) {
                                        users.read = false
                                        users.count = counts.size + users.count
                                    } else {
                                        names.put(key, ConversationSummary(false, counts.size))
                                    }
                                }
                                (chatInfo.updates as BehaviorSubject<Any>).onNext(names)
                            }
                        }
                        210 -> {
                            val systemParameters = message.systemParameters
                            (listener as MyPhoneStreams).onSystemParameters(systemParameters, false)
                        }
                        211 -> {
                            val queuesInfo = message.queuesInfo
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onQueuesInfo"
                                )
                            }
                            val detector = streams.state
                            if (detector.queuesReceived || queuesInfo.action == type) {
                                detector.queuesReceived = true
                                val signal = detector.queues
                                signal.mergeFrom(queuesInfo)
                                detector.queuesUpdates.onNext(signal)
                            }
                        }
                        212 -> {
                            val parkingsInfo = message.parkingsInfo
                            val streams = listener as MyPhoneStreams
                            val logger = streams.logger
                            if (logger.minLevel <= LogLevel.Debug) {
                                logger.writer.log(
                                    LogLevel.Debug,
                                    MyPhoneTags.TAG,
                                    "onParkingInfo"
                                )
                            }
                            val writer = streams.state
                            if (writer.parkingsReceived || parkingsInfo.action == type) {
                                writer.parkingsReceived = true
                                val parkings = writer.parkings
                                parkings.mergeFrom(parkingsInfo)
                                writer.parkingsUpdates.onNext(parkings)
                            }
                        }
                        235 -> {
                            val conversationRemoved = message.conversationRemoved
                            val streams = listener as MyPhoneStreams
                            val counters = streams.state.counters
                            val nextKey = conversationRemoved.idConversation
                            // A conversation removed by this user's own number keeps its unread
                            // summary. One removed by someone else, or with no remover given, has
                            // its summary deleted and the map re-emitted.
                            if (!conversationRemoved.hasRemovedBy() || conversationRemoved.removedBy.number != counters.myNumber as String) {
                                val pairs = counters.summaries as MutableMap<Int, ConversationSummary>
                                pairs.remove(Integer.valueOf(nextKey))
                                (counters.updates as BehaviorSubject<Any>).onNext(pairs)
                            }
                            // The removal event is forwarded whether or not the summary was
                            // deleted.
                            streams.conversationRemoved.onNext(conversationRemoved)
                        }
                        236 -> {
                            val conversationInfo = message.conversationInfo
                            val streams = listener as MyPhoneStreams
                            val loader = streams.state.counters
                            val path = loader.summaries as LinkedHashMap<Int, ConversationSummary>
                            val dirs = path.get(conversationInfo.conversation.idConversation)
                            // Only a conversation that already has a summary gets its read flag
                            // updated. An unknown id creates no summary and emits no counter
                            // update.
                            if (dirs != null) {
                                dirs.read = conversationInfo.conversation.read
                                (loader.updates as BehaviorSubject<Any>).onNext(path)
                            }
                            // The conversation info is forwarded even when no summary was touched.
                            streams.conversationInfo.onNext(conversationInfo)
                        }
                        237 -> {
                            val chatTransferred = message.chatTransferred
                            (listener as MyPhoneStreams).chatTransferred.onNext(chatTransferred)
                        }
                        else -> {
                        }
                    }
                    // then every message, whatever its id, goes to the controller's stream of events
                    (listener as MyPhoneStreams).messagesSubject.onNext(message)
                }
                return Unit
            }

            // Case 12: passes an error to the receiver callback. A NotConnectedException is first
            // replaced by a LocalizedException that carries the not-connected text twice: in the
            // device's language and in US English.
            12 -> {
                var err = arg as Throwable
                if (err is NotConnectedException) {
                    val context = (captured as MyPhoneConnection).context
                    val formatArgs = arrayOfNulls<Any>(0)
                    val message = context.getString(R.string.error_not_connected, *formatArgs.copyOf(0))
                    // A copy of the current configuration is set to Locale.US, so the app's own
                    // configuration is left unchanged while the English string is read.
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    val localizedResources = context.createConfigurationContext(configuration).resources
                    val englishArgs = formatArgs.copyOf(0)
                    err = LocalizedException(
                        message,
                        localizedResources.getString(R.string.error_not_connected, *englishArgs.copyOf(englishArgs.size)),
                        null
                    )
                }
                (receiver as (Throwable) -> Any?)(err)
                return Unit
            }

            // Case 13: works out the local file name for a speed-dial entry's image inside the
            // given profile's images directory.
            13 -> {
                val entry = arg as Map.Entry<*, *>
                val profileId = (captured as Profile).guid
                val imageUrl = (entry.value as SpeedDialEntry).pictureUrl
                val speedDialImages = receiver as SpeedDialImages
                val profileDir = StorageDirs.profileDir(speedDialImages.context, profileId)
                // The child path starts with a slash, but File(parent, child) still resolves it
                // under the profile directory.
                val imagesDir = File(profileDir, "/widget-speed-dial/images")
                w4.g_2.b(imagesDir)
                // When the URL has no '/', the whole URL is used as the file name. Example:
                // "img/avatars/a.png" becomes "a.png".
                val fileName = imageUrl.substringAfterLast('/', imageUrl)
                // getName returns only the last path element, so callers receive a bare name and
                // not a full path.
                return File(imagesDir, fileName).getName()
            }

            // Case 14: converts a protocol group into a contact group. The captured map entry
            // supplies its key as the source and the remote-PBX value of its groups.
            14 -> {
                val group = arg as Group
                val context = (receiver as GroupsRepository).context
                val fetcher = captured as Map.Entry<*, *>
                val source = fetcher.key as String
                val remotePbx = (fetcher.value as Groups).remotePbx
                return GroupMapper.toContactGroup(context, group, source, remotePbx)
            }

            // Case 15: a predicate that matches a bridged member only when both the member id and
            // the bridge number equal those of the receiver member and the captured groups.
            15 -> {
                val memberRef = arg as GroupMemberRef
                if (memberRef.member.id != (receiver as GroupMember).id) {
                    return false
                }
                val groupPbx = (captured as Groups).bridgeNumber
                return memberRef.bridgeNumber == groupPbx
            }

            // Case 16: a click handler that ignores the clicked view. It asks the view model to
            // open the captured file message's attachment, using its name, message id, URL and
            // conversation id.
            16 -> {
                val view = arg as View?
                val viewModel = (receiver as FileMessageViewHolder).viewModel
                val fileMessage = captured as FileMessage
                val position = fileMessage.position
                val source = fileMessage.source
                viewModel.openFile.onNext(OpenFileEvent(source.fileName, position.messageId, source.url, position.conversationId))
                return Unit
            }

            // Case 17: logs a failed chat-list stream, named by the captured string, under the
            // fragment's log tag with ".ChatListBinder" appended. The fragment shows the error
            // whether or not error logging is enabled.
            17 -> {
                val error = arg as Throwable
                val presenter = receiver as ChatListBinder
                val logger = presenter.logger
                val tag = (presenter.view as ChatListFragment).logTag + ".ChatListBinder"
                if (logger.minLevel <= LogLevel.Error) {
                    val description = ErrorFormat.describe(
                        error,
                        "stream `" + (captured as String) + "` failed - " + error.message,
                        false
                    )
                    logger.writer.log(
                        LogLevel.Error,
                        tag,
                        description
                    )
                }
                (presenter.view as ChatListFragment).showError(error)
                return Unit
            }

            // Case 18: for each chat, the captured observable is mapped through ChatFilterLambda
            // for that chat. Observable.defer runs ChatLambda anew on each subscription, and the
            // result is subscribed on the interactor's background scheduler.
            18 -> {
                val chat = arg as Chat
                val filtered = (captured as Observable<*>).map(ChatFilterLambda(chat, 0))
                val interactor = receiver as ChatListInteractor
                val task = Observable.defer(ChatLambda(chat, interactor, filtered, 13))
                return task.subscribeOn(interactor.schedulers.background())
            }

            // Case 19: returns the receiver chat combined with the captured message item, as
            // computed by withMessage.
            19 -> {
                return (receiver as Chat).withMessage(captured as ChatMessageItem)
            }

            // Case 20: swaps in the captured attachment wherever an attachment with the same id
            // appears, keeping the order of the list. A message with no matching attachment gets
            // an equal list.
            20 -> {
                val chatMessage = arg as ChatMessageItem
                val updated = captured as Attachment
                val attachments = chatMessage.attachments.map { if (it.id == updated.id) updated else it }
                return ChatMessageItem.copyDefault(
                    chatMessage,
                    null,
                    null,
                    attachments,
                    false,
                    null,
                    null,
                    64511
                )
            }

            // Case 21: decides whether a chat participant matches the captured search text. Text
            // that is empty after trimming matches everyone.
            21 -> {
                val participant = arg as Participant
                val fragment = receiver as ChatParticipantsFragment
                // throws if the filter has not been injected yet
                fragment.contactsFilter
                val contact = participant.contact
                val query = captured as String
                val matching = query.trim().toString()
                if (matching.length == 0) {
                    return true
                }
                // Text that looks like a phone number is compared only against the contact's phone
                // numbers, both sides normalized first, and never against names or emails.
                if (PhonePatterns.phoneNumber.matches(matching)) {
                    val normalizedQuery = CommunicationInfo.normalize(matching)
                    for (phone in contact.phones) {
                        if (CommunicationInfo.normalize(phone.value).contains(normalizedQuery, false)) {
                            return true
                        }
                    }
                    return false
                }
                // Other text is matched as a substring, lower-cased with Locale.ROOT, first
                // against the display name and then against each email. Example: " Ann " becomes
                // "ann" and matches "Joanna".
                val popupKey = matching.lowercase(Locale.ROOT)
                val keyOrder = contact.displayName.lowercase(Locale.ROOT)
                if (keyOrder.contains(popupKey, false)) {
                    return true
                }
                val fieldRefs = contact.emails.iterator()
                while (fieldRefs.hasNext()) {
                    val caseRefs = fieldRefs.next().value.lowercase(Locale.ROOT)
                    if (caseRefs.contains(popupKey, false)) {
                        return true
                    }
                }
                return false
            }

            // Case 22: configures navigation options without enter or exit animations. When the
            // target is a graph that the current back-stack destination does not belong to, the
            // back stack is popped up to and including the graph's start destination.
            22 -> {
                val navOptions = arg as NavOptionsBuilder
                val anim = navOptions.anim
                anim.enter = 0
                anim.exit = 0
                val destination = receiver as NavDestination
                if (destination is NavGraph) {
                    val controller = captured as NavController
                    // The sequence starts at the target graph and continues by the given next
                    // function until that function returns null.
                    val hierarchy = generateSequence<NavDestination>(destination, s2.c_2.Z)
                    var found = false
                    for (parent in hierarchy) {
                        val current = controller.currentBackStackEntry
                        // When the back stack is empty, the current entry is null and no element
                        // matches, which leads to the pop below.
                        if (parent == current?.destination) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        val graph = controller.graph
                        navOptions.popUpToId = NavGraph.findStartDestination(graph).id
                        navOptions.inclusive = true
                    }
                }
                return Unit
            }

            // Case 23: navigates a back-stack entry with the captured options. An entry with no
            // destination, or one that the navigator declines by returning null, gives null.
            23 -> {
                val backStackEntry = arg as NavBackStackEntry
                var result: NavBackStackEntry? = null
                val destination = backStackEntry.destination
                if (destination != null) {
                    val navOptions = captured as NavOptions
                    val navigator = receiver as Navigator<NavDestination>
                    val navigated = navigator.navigate(destination, backStackEntry.arguments, navOptions, null)
                    if (navigated != null) {
                        // When the navigator stays on the requested destination, the original
                        // entry is reused. Otherwise a new entry is created for the destination
                        // that was actually reached, with that destination's default arguments
                        // added in.
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            val state = navigator.state
                            val arguments = navigated.addInDefaultArgs(backStackEntry.arguments)
                            val controller = state.navController
                            NavBackStackEntry.create(
                                controller.context,
                                navigated,
                                arguments,
                                controller.hostLifecycleState,
                                controller.viewModel
                            )
                        }
                    }
                }
                return result
            }

            // Cases 24 through 27 call the private helpers above, which use the same receiver and
            // captured values.
            24 -> {
                return resolveCommunicationPin(arg)
            }
            25 -> {
                return buildContactEntries(arg)
            }
            26 -> {
                return expandQueueContact(arg)
            }
            27 -> {
                return displayNameIfListed(arg)
            }
            else -> {
                // Fallback for any other case index: an argument exactly equal to the receiver
                // string is replaced by the captured string. Example: receiver "a" and captured
                // "b" turn "a" into "b" but leave "c" as it is.
                val text = arg as String
                return if (text == receiver as String) captured as String else text
            }
        }
    }
}

/*
 * Turns chat-screen events into RxJava sources and runs chat operations for one ChatFragment, with
 * the operation chosen by an integer kind fixed at construction. As an RxJava Function, apply
 * casts its input to the shape that kind expects and returns an Observable, Single, Maybe or
 * Completable, or the result of a fragment call. As a Predicate, it decides whether a send may
 * proceed, and as the audio player host it supplies the views of the input's audio preview. Most
 * work goes through the fragment's view model, its presenter and that presenter's chat service;
 * slow steps move to IO schedulers and results come back on the main thread. Several kinds report
 * errors through the fragment and then swallow them, so the stream completes.
 */
package app.chat2

import app.pairs.PairCombiner
import io.reactivex.rxjava3.schedulers.Schedulers
import app.reactive.observable.ObservableFrom
import app.reactive.completable.ChainedCompletable
import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.CompletableFrom
import io.reactivex.rxjava3.core.Maybe

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import android.content.res.Configuration
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.assistant.ChatLogger
import app.audio.AudioPlayerViewHost
import app.audio.TextPositionDuration
import app.chatlist.ChatActionsMapper
import app.config.ChatInputClearer
import app.contacts.ChatDownloadRequest
import app.desktop.LogLevel
import app.desktop.PayloadFunction
import app.widget.SeekBarAdapter as PlaybackHolder
import app.dispatch4.ChatViewModelAction
import app.dispatch4.ErrorDialogs
import app.dispatch4.Quintuple
import app.files.FileSaveCallable
import app.filters.ChatIdPredicate
import app.host.ActivityHost
import app.jobs.JobStateCallable
import app.launch.ActivityCallable
import app.media.MediaHandler
import app.media2.VoiceNoteMode
import app.media2.Playback
import app.tasks.DispatchRunnable2
import app.ui.CompletionAction
import app.util.RxUtils
import app.player.ImagePlayPauseButton as ImageButtonStateHandler
import com.telvafen.audio.AudioPlayerView
import com.telvafen.audio.AudioPlayerViewSeekbar
import com.telvafen.myphone.proto.RequestAgentTakesOverChat
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.util.LocalizedException
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.Locale
import java.util.Optional
import permissions.Permission
import app.shared.ProfileFilters
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Single

/**
 * Chat screen actions selected by [kind], plus the views of the audio preview in the chat input.
 */
class ChatFragmentActions(val fragment: ChatFragment, val kind: Int) : AudioPlayerViewHost, Function<Any, Any>, Predicate<Any> {

    /**
     * Dispatches on kind, and the input must be the type that branch casts to, so a mismatched
     * kind and input throws ClassCastException before any source is built. Kinds 1, 3, 9, 19, 21,
     * 23, 25 and 27 take Unit and all return the same first-chat source. Any kind not listed, 12
     * included, falls through to the delete branch at the end.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            1 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            2 -> {
                val chat = o as ChatInfo
                val context = fragment.context
                // Without an attached context no activity can be launched, so this branch yields
                // an empty Maybe instead of failing.
                val maybe = if (context != null) {
                    val activityCallable = ActivityCallable(27, context as ActivityHost)
                    val single = Single.create(activityCallable)
                    val profileRegistry = fragment.profileRegistry
                    // Gates the activity result on the fragment's profile registry, then keeps
                    // only results that pass PICKED before mapping them, with the chat, into the
                    // follow-up action.
                    val filtered = ProfileFilters.whileProfileActive(single, profileRegistry)
                    val picked = filtered.filter(ChatFilters.PICKED)
                    val mapper = ChatActionsMapper(chat, 1)
                    picked.map(mapper)
                } else {
                    null
                }
                maybe ?: Maybe.empty<Any>()
            }
            3 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            4 -> {
                val chat = o as ChatInfo
                // Asks for confirmation using a string resource; only answers that pass CONFIRMED
                // while the profile stays active reach the mapper, so a rejected answer produces
                // no mapped item.
                val confirmation = fragment.confirm(2132017383)
                val profileRegistry = fragment.profileRegistry
                val filtered = ProfileFilters.whileProfileActive(confirmation, profileRegistry)
                val confirmed = filtered.filter(ChatFilters.CONFIRMED)
                val mapper = ChatActionsMapper(chat, 2)
                confirmed.map(mapper)
            }
            5 -> {
                val request = o as ChatDownloadRequest
                val presenter = fragment.viewModel.presenter
                val downloadManager = presenter.downloadManager
                // Job name keyed by chat and file: for example, chatId 7 and fileId 3 give
                // "download_chat-7-3", and the job state is looked up under this exact name.
                val jobName = "download_chat-" + request.chatId + "-" + request.fileId
                val jobs = downloadManager.jobs
                val jobState = JobStateCallable(jobs, jobName, 0)
                // defer reads the job state at subscription time rather than now, and JOB_IDLE
                // lets only an idle job through to the chained completable with the logger.
                val idleJob = Single.defer(jobState).filter(ChatOperators.JOB_IDLE)
                val logger = ChatLogger(presenter, 9, request)
                ChainedCompletable(idleJob, 4, logger)
            }
            6 -> {
                val pair = o as Pair<*, *>
                val file = pair.first as File
                val filename = pair.second as String
                val context = fragment.requireContext()
                val saveTask = FileSaveCallable(context, file, filename)
                // The save runs on the IO scheduler; a failure is handed to the fragment consumer
                // and then turned into completion, so subscribers never see the error.
                val completable = Completable.fromAction(saveTask).subscribeOn(Schedulers.io()).doOnError(ChatFragmentConsumer(fragment, 2))
                completable.onErrorComplete()
            }
            7 -> {
                val messages = o as List<*>
                val presenter = fragment.viewModel.presenter
                // Only messages for which UNREAD_ID yields a non-null id are reported; for
                // example, three messages of which one is unread give a one-element list.
                val messageIds = messages.asSequence().mapNotNull(MessageMappers.UNREAD_ID).toList()
                // An empty list skips only the debug line; the service call below still runs with
                // it.
                if (!messageIds.isEmpty()) {
                    val level = LogLevel.Debug
                    val log = presenter.log
                    // Prints only when the log's minimum level is at or below Debug.
                    if (log.minLevel.compareTo(level) <= 0) {
                        log.printer.print(level, ChatPresenter.TAG, "notify " + messageIds.size + " messages as read")
                    }
                }
                // On success emits the reported ids as a set; a failure goes to the fragment
                // consumer and becomes an empty set, so the Single still succeeds.
                val single = presenter.chatService.setChatsReceived(messageIds).toSingleDefault(messageIds.toSet())
                single.doOnError(ChatFragmentConsumer(fragment, 3)).onErrorReturnItem(emptySet())
            }
            8 -> {
                val pair = o as Pair<*, *>
                val chat = pair.second as ChatInfo
                val viewModel = fragment.viewModel
                val renameAction = ChatViewModelAction(viewModel, 3, chat)
                // The first pair element is not used; the fragment action runs only after the view
                // model action completes.
                CompletableFrom(1, renameAction).doOnComplete(FragmentAction(fragment, 1))
            }
            9 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            10 -> {
                o as Unit
                // Returns whatever the permission manager's request returns for the camera
                // permission.
                fragment.permissionMgr.request(Permission.Camera)
            }
            11 -> {
                val triple = o as Triple<*, *, *>
                val isOnline = triple.first as Boolean
                val isReady = triple.second as Boolean
                // Offline is checked before readiness, so with both flags false the offline
                // message is the one raised.
                val completable = if (!isOnline) {
                    val context = fragment.requireContext()
                    val formatArgs = arrayOf<Any>()
                    val message = context.getString(2132017557, *formatArgs)
                    // the same message in English for logs
                    val configuration = Configuration(context.resources.configuration)
                    // Only a copy of the configuration gets the US locale, so the context keeps
                    // its own locale for the user-facing text.
                    configuration.setLocale(Locale.US)
                    val resources = context.createConfigurationContext(configuration).resources
                    val englishMessage = resources.getString(2132017557, *formatArgs)
                    // LocalizedException carries both the localized and the US English text, with
                    // no cause.
                    Completable.error(LocalizedException(message, englishMessage, null))
                } else if (!isReady) {
                    val context = fragment.requireContext()
                    val formatArgs = arrayOf<Any>()
                    val message = context.getString(2132017436, *formatArgs)
                    // the same message in English for logs
                    val configuration = Configuration(context.resources.configuration)
                    configuration.setLocale(Locale.US)
                    val resources = context.createConfigurationContext(configuration).resources
                    val englishMessage = resources.getString(2132017436, *formatArgs)
                    Completable.error(LocalizedException(message, englishMessage, null))
                } else {
                    // Only when online and ready does the callable run on the io2 scheduler, with
                    // its result handled on the main thread and then dropped.
                    val single = Single.fromCallable(ChatFragmentCallable(fragment, 0))
                    fragment.schedulerProvider
                    val subscribed = single.subscribeOn(SchedulerProvider.io2)
                    fragment.schedulerProvider
                    val observed = subscribed.observeOn(RxSchedulers.main)
                    val handled = observed.doOnSuccess(ChatFragmentHandler(fragment, 10))
                    handled.ignoreElement()
                }
                // Every outcome, including the two errors built above, ends as completion once the
                // fragment consumer has seen any error.
                completable.doOnError(ChatFragmentConsumer(fragment, 14)).onErrorComplete()
            }
            13 -> {
                // Expects a five-element tuple whose third, fourth and fifth items are the input
                // text, an optional pending payload and the voice-note mode; the first two items
                // are not read here.
                val tuple = o as Quintuple<*, *, *, *, *>
                val text = tuple.third as String?
                val optional = tuple.fourth as Optional<*>?
                val mode = tuple.fifth as VoiceNoteMode?
                fragment.binding!!.sendButton.setEnabled(false)
                // With the send button already disabled, the optional payload is unwrapped; a null
                // Optional throws, and a present value that is not a ChatPayload throws
                // ClassCastException.
                val payload = (if (optional!!.isPresent) optional.get() else null) as ChatPayload?
                if (mode is Playback) {
                    // A voice note in playback mode takes priority over any payload: the recorder
                    // is finished, its result is chained with the payload function, and an empty
                    // result becomes false.
                    val recording = fragment.recorder.finish()
                    val payloadFunction = PayloadFunction(payload, 12, fragment)
                    ChainedMaybe(recording, payloadFunction, 2).defaultIfEmpty(false)
                } else if (payload is EditMessage) {
                    // An edit is handled by the fragment callable of kind 1; the text is not
                    // passed here.
                    Single.fromCallable(ChatFragmentCallable(fragment, 1))
                } else if (payload is ReplyMessage) {
                    // A reply sends the text with the replied message's id; a null text throws
                    // here.
                    fragment.sendMessage(payload.msgId, text!!)
                } else if (payload is PickedFile) {
                    // The single picked file is sent as a one-element list together with the text.
                    val uris = listOf(payload.uri)
                    fragment.sendFiles(uris, text!!)
                } else if (payload is ReplyWithFile) {
                    // An attachment with a reply sends the file's uri and the text with the
                    // reply's message id.
                    val uris = listOf(payload.file.uri)
                    fragment.sendFiles(uris, text!!, payload.reply.msgId)
                } else {
                    // With no payload, the text is sent with -1 in place of a reply message id.
                    fragment.sendMessage(-1, text!!)
                }
            }
            14 -> {
                val pair = o as Pair<*, *>
                val uris = pair.first as List<Uri>
                val fromCamera = pair.second as Boolean
                // Files arriving this way are sent with empty text, and the fragment consumer runs
                // on success.
                val single = fragment.sendFiles(uris, "", fromCamera = fromCamera)
                single.doOnSuccess(ChatFragmentConsumer(fragment, 18))
            }
            15 -> {
                o as Unit
                // Runs the same callable as the ready case of kind 11, but keeps its result and
                // adds no error handling.
                val single = Single.fromCallable(ChatFragmentCallable(fragment, 0))
                fragment.schedulerProvider
                val subscribed = single.subscribeOn(SchedulerProvider.io2)
                fragment.schedulerProvider
                subscribed.observeOn(RxSchedulers.main)
            }
            16 -> {
                val pair = o as Pair<*, *>
                val uris = pair.first as List<*>
                val fromCamera = pair.second as Boolean
                val viewModel = fragment.viewModel
                val stateObservable = fragment.viewModel.presenter.stateObservable
                val chatSubject = viewModel.chatSubject
                // combineLatest emits only after both the chat subject and the presenter state
                // have a value; firstOrError takes that first pair, and the media handler receives
                // it together with the uris.
                val combined = Observable.combineLatest(chatSubject, stateObservable, PairCombiner.INSTANCE)
                val first = combined.firstOrError()
                val mediaHandler = MediaHandler(uris, fragment, fromCamera, 3)
                val handled = first.doOnSuccess(mediaHandler)
                // The value is dropped and any error, including a source that completes without a
                // pair, is swallowed.
                handled.ignoreElement().onErrorComplete()
            }
            17 -> {
                val optional = o as Optional<*>
                val clearInput = CompletableFrom(1, ChatInputClearer(13, fragment))
                val resetInput = Completable.fromAction(FragmentAction(fragment, 0))
                // The input is cleared and the fragment reset before the payload is restored, so
                // the reset cannot wipe the restored state.
                val reset = clearInput.andThen(resetInput)
                // An empty Optional gives a null payload, which leads to a plain completion after
                // the reset.
                val payload = (if (optional.isPresent) optional.get() else null) as ChatPayload?
                // restores the pending attachment, edit or reply in the input
                val restore = if (payload is PickedFile) {
                    fragment.showAttachment(payload)
                } else if (payload is EditMessage) {
                    // Edits and replies are restored by dispatch runnables of kinds 24 and 25, run
                    // as Completable actions.
                    Completable.fromAction(DispatchRunnable2(fragment, 24, payload))
                } else if (payload is ReplyMessage) {
                    Completable.fromAction(DispatchRunnable2(fragment, 25, payload))
                } else if (payload is ReplyWithFile) {
                    // A reply with a file restores the attachment first and the reply after it.
                    val attachment = fragment.showAttachment(payload.file)
                    val reply = Completable.fromAction(DispatchRunnable2(fragment, 25, payload.reply))
                    attachment.andThen(reply)
                } else {
                    if (payload != null) {
                        // A payload of an unhandled type throws here, while apply is building the
                        // source, not on subscription.
                        throw NoWhenBranchMatchedException()
                    }
                    Completable.complete()
                }
                reset.andThen(restore)
            }
            18 -> {
                val chat = o as ChatInfo
                val presenter = fragment.viewModel.presenter
                // Loads the chat through the supplier; subscription and observation both happen on
                // the main scheduler.
                val loadTask = ObservableFrom(6, ChatSourceSupplier(chat, presenter, 2))
                val mainThread = RxSchedulers.main
                val loaded = loadTask.subscribeOn(mainThread).observeOn(RxSchedulers.main)
                val chatService = presenter.chatService
                // Combines the loaded chat with events for this chat id only. switchMap drops the
                // work of an older event when a newer one arrives, and startWithItem supplies an
                // empty Optional so a result can appear as soon as the chat loads, before any
                // event arrives.
                Observable.combineLatest(
                    loaded,
                    chatService.api.chatEvents().filter(ChatIdPredicate(chat.id, 13)).switchMap(ChatServiceMapper(chatService, 2) as Function<Any, ObservableSource<Any>>)
                        .startWithItem(Optional.empty<Any>())
                        .map(ChatLogger(presenter, 10, chat)),
                    ChatOperators.COMBINE
                )
            }
            19 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            20 -> {
                val chat = o as ChatInfo
                val presenter = fragment.viewModel.presenter
                val chatService = presenter.chatService
                val builder = RequestAgentTakesOverChat.newBuilder()
                // copyOnWrite gives the builder its own instance before the conversation id is set
                // on it, as protobuf-lite builders require.
                builder.copyOnWrite()
                RequestAgentTakesOverChat.setIdConversation(builder.instance as RequestAgentTakesOverChat, chat.id)
                val request = builder.build()
                val response = chatService.api.send(request)
                // The response item is dropped; on success the presenter's log runnable runs and
                // the completion action shows a message, while errors go to the presenter's
                // handler.
                fragment.runAction(
                    response.ignoreElement().doOnComplete(ChatLogRunnable(presenter, 0)).doOnError(ChatActionErrorHandler(presenter, 2))
                        .doOnComplete(CompletionAction(fragment, 2132018566, 1))
                )
            }
            21 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            22 -> {
                val chat = o as ChatInfo
                val presenter = fragment.viewModel.presenter
                // Closes the conversation with the flag false; kind 24 makes the same call with
                // true.
                fragment.runAction(presenter.chatService.closeConversation(chat, false))
            }
            23 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            24 -> {
                val chat = o as ChatInfo
                val presenter = fragment.viewModel.presenter
                fragment.runAction(presenter.chatService.closeConversation(chat, true))
            }
            25 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            26 -> {
                val chat = o as ChatInfo
                // Archives the chat; kind 28 unarchives it and also runs a completion action.
                fragment.runAction(fragment.viewModel.presenter.setArchived(chat.id, true))
            }
            27 -> {
                o as Unit
                val chatObservable = fragment.viewModel.chatObservable
                RxUtils.firstOf(chatObservable, chatObservable)
            }
            28 -> {
                val chat = o as ChatInfo
                fragment.runAction(
                    fragment.viewModel.presenter.setArchived(chat.id, false).doOnComplete(CompletionAction(fragment, 2132017432, 1))
                )
            }
            else -> {
                val chat = o as ChatInfo
                val presenter = fragment.viewModel.presenter
                val level = LogLevel.Info
                val log = presenter.log
                val comparison = log.minLevel.compareTo(level)
                val chatId = chat.id
                // The deletion is logged only when the minimum level permits Info.
                if (comparison <= 0) {
                    log.printer.print(level, ChatPresenter.TAG, "delete " + chatId)
                }
                // On completion the presenter's completion action receives the chat id; errors go
                // to the presenter's handler.
                fragment.runAction(
                    presenter.chatService.deleteChat(chatId).doOnComplete(CompletionAction(presenter, chatId, 3))
                        .doOnError(ChatActionErrorHandler(presenter, 0))
                )
            }
        }
    }

    override fun getAudioPlayerViewTag(): String {
        // The two literals join into "Dialer.AudioPreview".
        return "Dialer." + "AudioPreview"
    }

    override fun getPlayPauseButton(): AudioPlayerView.PlayPauseButton {
        // binding!! throws when the fragment has no view binding, so these view getters work only
        // while the fragment's view exists.
        val binding = fragment.binding!!
        val view = binding.audioPreview.playPause as ImageView
        // Wraps the preview's play/pause ImageView with two drawable resources used for its two
        // states.
        return ImageButtonStateHandler(view, 2131231150, 2131231144)
    }

    override fun getPositionDuration(): AudioPlayerView.PositionDuration {
        val binding = fragment.binding!!
        val positionDuration = binding.audioPreview.positionDuration as TextView
        // Adapts the preview's position/duration TextView to the player's display interface.
        return TextPositionDuration(positionDuration)
    }

    override fun getSeekbar(): AudioPlayerViewSeekbar {
        val binding = fragment.binding!!
        val seekbar = binding.audioPreview.seekbar as AppCompatSeekBar
        // Adapts the preview's seek bar to the player's seek bar interface.
        return PlaybackHolder(seekbar)
    }

    /**
     * Decides whether a send may proceed; the second tuple item is the connection flag and must
     * not be null.
     */
    override fun test(o: Any): Boolean {
        val tuple = o as Quintuple<*, *, *, *, *>
        val isConnected = tuple.second as Boolean?
        val text = tuple.third as String?
        val optional = tuple.fourth as Optional<*>?
        val mode = tuple.fifth as VoiceNoteMode?
        if (isConnected!!) {
            // When connected, passes if the text is non-empty, a payload is pending, or a voice
            // note is in playback mode; for example, empty text with no payload and another mode
            // gives false with no dialog.
            return text!!.length > 0 || optional!!.isPresent || mode is Playback
        }
        // When disconnected, an error dialog is shown as a side effect of the test and the item is
        // rejected.
        ErrorDialogs.showError(fragment, 2132017557)
        return false
    }
}

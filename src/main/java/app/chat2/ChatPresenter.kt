/*
 * Gathers the chat screen's operations over the chats service: loading chats and message pages,
 * paging message history, resolving the number to call for a participant, archiving, editing,
 * sharing attachments and building reply quotes. Most methods return Rx Singles, Observables or
 * Completables that delegate to the service, with checks, defaults and logging added around them.
 * One connection-state stream, built from controller updates, is shared by stateObservable and the
 * lazily built session. History watching passes the first page to a page loader and folds its
 * events into one running state.
 */
package app.chat2

import android.content.Context
import android.net.Uri
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import app.chat.cache.ChatUserPictureService
import app.chat.upload.ChatUploadManager
import app.blocklist.BlockService
import app.presence.PresenceService
import app.dialog.TempDirManager
import app.dialog.DirectoryType
import app.audio.ExoCacheProvider
import app.audio.PlaybackDependencies
import app.dialog.FileDownloader as ChatDownloadManager
import app.callflow.TimeUtils
import app.chats.data.ChatParticipantInfo
import app.myphone.ExternalChannelType
import app.myphone.ParticipantType
import rx.mapNotNull
import app.shared.observeUpdates
import app.chat2.ChatOperators.Companion.FALSE_MAPPER
import app.chat2.ChatOperators.Companion.OPTIONAL_BODY_MAPPER
import app.chat2.ChatOperators.Companion.HISTORY_EVENT_MERGER

class ChatPresenter(
  val context: Context,
  private val service: ChatsService,
  val presenceService: PresenceService,
  private val chatDownloadManager: ChatDownloadManager,
  val chatUploadManager: ChatUploadManager,
  private val profileRegistry: ProfileRegistry,
  private val pictureService: IPictureService,
  val blockService: BlockService,
  private val schedulers: SchedulerProvider,
  private val chatUserPictureService: ChatUserPictureService,
  private val cacheProvider: ExoCacheProvider,
  private val myPhoneController: IMyPhoneController,
  private val sourceProvider: PlaybackDependencies,
  private val tempDirManager: TempDirManager,
  private val asserts: Asserts,
  val log: Logger
) : ChatLoader2 {
  private val profileUpdates = profileRegistry.profileStream
    .map(OPTIONAL_BODY_MAPPER)

  /**
   * distinctUntilChanged drops repeated equal values; replay(1) hands the latest value to each new
   * subscriber, and refCount keeps one upstream subscription while anyone listens and drops it
   * when the last subscriber leaves.
   */
  private val chatUpdates = myPhoneController.observeUpdates()
    .map(FALSE_MAPPER)
    .distinctUntilChanged()
    .replay(1)
    .refCount()

  /** The chats service, as the chat screen's actions call it. */
  val chatService: ChatsService get() = service

  /** The server requests the chat screen's actions send (blocking a party), over the chats API. */
  val requests: app.myphone.MyPhoneRequests get() = app.myphone.MyPhoneRequests(service.api)

  /** The download manager, as the chat screen's download action uses it. */
  val downloadManager: ChatDownloadManager get() = chatDownloadManager

  /** Whether the connection to the server dropped (true) since the chat was opened. */
  val stateObservable get() = chatUpdates

  /** The server session the message list waits on before it asks for a chat's first page. */
  val session: Any by lazy { ChatSession(chatUpdates.map<Any> { it }) }

  /** The logger, under the name the message history's page steps read it by. */
  val logger: Logger get() = log

  /**
   * An active participant decides alone: a contact gives RegularCall only if its main number type
   * is dialable, an external one only for inbound or dispatcher channels with a non-empty number,
   * and every other participant type gives empty. With no active participant, a chat with several
   * participants gives Conference and any other chat gives RegularCall.
   */
  fun getCallType(chat: ChatInfo): Optional<CallType> {
    val active = chat.findActiveParticipant()
    return when {
      active != null -> when (active.participantType) {
        ParticipantType.Contact -> {
          val contactNumber = active.contact.mainNumberType
          if (contactNumber != null && contactNumber.isDialable())
              Optional.of(CallType.RegularCall)
          else Optional.empty()
        }
        ParticipantType.External -> when (active.channelType) {
          ExternalChannelType.nobridge -> Optional.empty()
          ExternalChannelType.inbound,
          ExternalChannelType.dispatcher -> {
            if (active.extNumber.isNotEmpty())
              Optional.of(CallType.RegularCall) else Optional.empty()
          }
          ExternalChannelType.msteams -> Optional.empty()
        }
        else -> Optional.empty()
      }
      chat.hasMultipleParticipants -> Optional.of(CallType.Conference)
      else -> Optional.of(CallType.RegularCall)
    }
  }

  /** The chat read again from the server's record of its party (its participants resolved anew). */
  fun loadChat(chat: ChatInfo): Single<ChatInfo> = service.loadChat(chat.party)

  fun getMessagePage(chatId: Int): Observable<MessagePage> {
    return service.loadPage(chatId);
  }

  /**
   * The Share directory is requested first; the upload item is prepared only once that Single
   * succeeds, so a failure there skips preparation and reaches the subscriber as the error.
   */
  fun shareAttachment(uri: Uri, path: String): Single<ItemModel> {
    val directory = tempDirManager.createDirectory(DirectoryType.Share);
    return directory
      .map { dir -> service.prepareAttachmentUploadItem(dir, uri, path) }
  }

  /**
   * The participant type chooses the number: None, nobridge and msteams give an empty string,
   * Contact gives the contact's main number, and Group, Other, inbound and dispatcher give
   * extNumber. Bridge depends on whether full numbers are in use.
   */
  fun resolveChatNumber(participant: ChatParticipantInfo): Single<String> {
    return when (participant.participantType) {
      ParticipantType.None -> Single.just("")
      ParticipantType.Group -> Single.just(participant.extNumber)
      ParticipantType.Bridge -> {
        val meData = myPhoneController.meData
        // Full numbers are assumed when meData is null, when its value is null, or when
        // usesFullNumbers is true or null.
        val callAllowed = meData == null || meData.get()?.usesFullNumbers ?: true
        if (callAllowed) {
          if (participant.fullNumber.isNotEmpty())
            Single.just(participant.fullNumber)
          else Single.error(RuntimeException("Bridge data is not available"))
        } else {
          val state = myPhoneController.state
          // Without a bridge number the stream is a single empty string. Otherwise it takes the
          // remote number of the first bridge whose number matches, skipping updates with no match
          // and repeats.
          val remoteNumber: Observable<String> = if (participant.bridgeNumber.isEmpty()) {
            Observable.just("")
              .subscribeOn(state.bridgeData.schedulers.computation())
          } else
            state.bridgeData
              .observe()
              .mapNotNull { bridges -> bridges.firstOrNull { it.number == participant.bridgeNumber }?.remoteNumber }
              .distinctUntilChanged()
          // Any error, including no value within 5 seconds on the main-thread scheduler, yields
          // the bridge number. An empty result becomes extNumber, so an empty bridge number gives
          // "" and then extNumber.
          Single.fromObservable(remoteNumber)
            .observeOn(schedulers.mainThread())
            .timeout(5, TimeUnit.SECONDS, schedulers.mainThread())
            .onErrorReturn { participant.bridgeNumber }
            .map { number ->
              number.ifEmpty { participant.extNumber }
            }
        }
      }
      ParticipantType.Contact -> Single.just(participant.contact.mainNumber)
      ParticipantType.External -> {
        when (participant.channelType) {
          ExternalChannelType.nobridge -> Single.just("")
          ExternalChannelType.inbound -> Single.just(participant.extNumber)
          ExternalChannelType.msteams -> Single.just("")
          ExternalChannelType.dispatcher -> Single.just(participant.extNumber)
        }
      }
      ParticipantType.Other -> Single.just(participant.extNumber)
    }
  }

  fun editMessage(messageId: Int, messageText: String): Completable {
    return service.editMessage(messageId, messageText);
  }

  /**
   * An empty id collection returns an empty list at once without calling the service; otherwise
   * the ids go through unchanged.
   */
  fun getMessages(chatInfo: ChatInfo, ids: Collection<Int>): Single<List<ChatMessageItem>> {
    val ids = if (ids.isEmpty()) {
      return Single.just(emptyList())
    } else ids
    return service.getMessages(chatInfo, ids)
  }

  /**
   * scan emits the empty seed state first, then one merged state for each event the page loader
   * produces.
   */
  fun watchMessages(
    chatInfo: ChatInfo,
    fromId: Int,
    defaultCount: Int = DEFAULT_HISTORY_PAGE_SIZE,
    maxLoadedCount: Int
  ): Observable<MessageHistoryState> {
    // The first page always uses the default page size, whatever defaultCount is; defaultCount and
    // maxLoadedCount only reach the page loader that drives later loads.
    return service.getMessagesPage(chatInfo, DEFAULT_HISTORY_PAGE_SIZE, fromId)
      .flatMapObservable(ChatHistoryPageLoader(this, defaultCount, maxLoadedCount, chatInfo))
      .scan(MessageHistoryState(emptyList(), null, false), HISTORY_EVENT_MERGER).map { it as MessageHistoryState }
  }

  /**
   * A null defaultCount falls back to the default page size. A size of zero or less reports an
   * assertion failure and returns an empty response with its flag set, without calling the
   * service. Otherwise the flag is set when the page comes back short: with a size of 26, 10
   * messages set it and 26 leave it clear.
   */
  fun requestMessages(
    chatInfo: ChatInfo,
    fromId: Int,
    defaultCount: Int?
  ): Single<MessagesResponse> {
    val pageSize = defaultCount ?: DEFAULT_HISTORY_PAGE_SIZE
    if (pageSize <= 0) {
      asserts.fail(TAG, "Trying to request invalid amount of messages: ${defaultCount}")
      return Single.just(MessagesResponse(emptyList(), true))
    }
    return service.getMessagesPage(chatInfo, pageSize, fromId)
      .map { MessagesResponse(it, it.size < pageSize) }
  }

  /**
   * Logs "archive 42" or "unarchive 42" for chat 42. doOnError only logs, so the error still
   * reaches the subscriber. The chat list is refreshed only after the server call completes.
   */
  fun setArchived(chatId: Int, archived: Boolean): Completable {
    log.i(TAG) {
      buildString {
        append(if (archived) "archive " else "unarchive ")
        append(chatId)
      }
    }
    return service
      .setChatArchived(chatId, archived)
      .doOnError {
        log.e(TAG, it)
      }
      .doOnComplete {
        service.refreshChats()
      }
  }

  /** The quote of [msg] a reply to it shows: the reply target's text and the message's deleted mark. */
  fun replyPreview(msg: ChatMessageItem): ReplyPreview = ReplyPreview(createChatItem(msg).messageText, msg.isDeleted)

  /**
   * The sender name falls back to a resource string when empty. Audio, or video with known
   * dimensions, gets the media icon; any other file with a preview gets its resolved picture URL,
   * and the rest get the file icon.
   */
  fun createChatItem(msg: ChatMessageItem): ReplyTarget {
    var name = msg.senderName
    val displayText: String
    val image: DrawableEntityLite
    if (name.isEmpty()) {
      name = context.getString(R.string.chat_message_only)
    }
    var text = msg.text
    val fileInfo = msg.file
    if (fileInfo == null) {
      image = DrawableEntity.Empty
      displayText = text
    } else {
      val isAudio = fileInfo.mediaType == MediaType.Audio
      val isMedia = isAudio || (fileInfo.mediaType == MediaType.Video && fileInfo.dimensions.isPresent)
      when {
        isMedia -> {
          image = DrawableEntity.Resource(R.drawable.ic_share_media_upload)
        }
        fileInfo.hasPreview -> {
          val url = service.resolvePictureLocation(fileInfo.link)
          image = DrawableEntity.Uri(url)
        }
        else -> {
          image = DrawableEntity.Resource(R.drawable.ic_share_file_upload)
        }
      }
      // A zero duration counts as none, so no label is built.
      val duration = if (fileInfo.duration != Duration.ZERO) fileInfo.duration else null
      val durationLabel = duration?.let { duration ->
        context.getString(if (isAudio)
            R.string.attachment_duration_audio else R.string.attachment_duration_file,
          TimeUtils.formatDuration(duration)
        )
      }
      // A non-zero duration label wins over the text. A file named a.pdf with empty text and zero
      // duration shows a.pdf.
      displayText = durationLabel ?: if (text.isEmpty()) fileInfo.name else text
    }
    return ReplyTarget(image, name, displayText)
  }

  /** The server's changes of each chat, as the chat screen's unread counter follows them. */
  val messagesSource: app.chat.cache.ChatMessagesSource by lazy { app.chat.cache.ChatMessagesSource(service) }

  companion object {
    const val TAG = "3CXPhone." + "ChatPresenter"
    /**
     * The first history page always uses this size, and requestMessages falls back to it when no
     * count is given.
     */
    private const val DEFAULT_HISTORY_PAGE_SIZE = 26
  }
}

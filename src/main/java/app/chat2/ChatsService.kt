package app.chat2

import android.content.Context
import android.content.res.Configuration
import app.chat.cache.ChatCacheManager
import app.desktop.LogLevel
import app.chats.data.ChatParticipantInfo
import app.chats.data.ParticipantRole
import app.chats.data.ExternalType
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ChatMessage
import com.telvafen.myphone.proto.ChatMessageType
import com.telvafen.myphone.proto.ChatPartyInfo
import com.telvafen.myphone.proto.ChatRecipientEx
import com.telvafen.myphone.proto.ChatRecipientType
import com.telvafen.myphone.proto.ExternalChatCloseReason
import com.telvafen.myphone.proto.RequestCloseConversation
import com.telvafen.myphone.proto.RequestDeleteChat
import com.telvafen.myphone.proto.RequestEditChatMessage
import com.telvafen.myphone.proto.RequestEditChatMessageKt
import com.telvafen.myphone.proto.RequestSetChatReceived
import com.telvafen.myphone.proto.RequestUpdateConversation
import com.telvafen.myphone.proto.requestCreateConversation
import com.telvafen.myphone.proto.requestGetMyLastMessages
import com.telvafen.myphone.proto.requestSendChatMessageToConversation
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.DeliveryStatus
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.util.LocalizedException
import com.telvafen.util.asserts.Asserts
import app.contacts2.CommunicationType
import app.contacts2.PhoneContactsLookup
import app.contacts2.ContactsService
import extensions.getBase64ImageContent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import messages.MessageLoader
import model.protoToZoned
import utils.FileMapper
import utils.concatAll
import utils.startsWithIgnoreCase
import java.util.Locale
import java.util.Optional

class ChatsService(
    private val context: Context,
    val myPhoneController: IMyPhoneController,
    private val profileRegistry: ProfileRegistry,
    private val chatDraftsService: ChatDrafts,
    private val contactsService: ContactsService,
    private val androidContactsService: PhoneContactsLookup,
    private val schedulers: SchedulerProvider,
    cacheManager: ChatCacheManager,
    private val assert: Asserts,
    val log: Logger
) : ActionLookup {
    /** The controller under the name that RecipientInfoMapper reads. */
    val controller: IMyPhoneController get() = myPhoneController

    /** The logger, under the name the chat stream functions read. */
    val logger: Logger get() = log

    /** The asserts, under the name the chat event consumer (SwitchConsumer 24) reads. */
    val asserts: Asserts get() = assert

    /** Where the chat file work runs (the upload's file location step, UploadMessageHandler). */
    val scheduler: io.reactivex.rxjava3.core.Scheduler get() = schedulers.io()

    /** The application context, as the upload's file location step (FileLocationTask) reads it. */
    val appContext: Context get() = context

    /** The server calls of the chat screens. */
    val api: ChatApi = ChatApi(myPhoneController)

    companion object {
        const val TAG = "AcmeApp.ChatsService"

        fun findOrCreateCommunication(
            contact: ImmutableContact,
            phoneNumber: String,
            reason: CommunicationType
        ): CommunicationInfo? {

            // Returns null both for a blank number and for one the contact already holds, so the
            // caller adds only new, non-empty entries.
            if (!phoneNumber.isBlank()) {
                for (i in contact.communication) {
                    // Only an exact string match counts; the same number written with other
                    // formatting is returned as new.
                    if (i.value == phoneNumber) { // Contact already has similar phone number
                        return null
                    }
                }
                return CommunicationInfo(
                    phoneNumber,
                    reason,
                )
            }
            return null
        }
    }

    /** [groupName]: a new group chat's name, sent as the conversation's public name when given. */
    @JvmOverloads
    fun createConversation(party: String, bridgeNumber: String, groupName: String = ""): Single<Int> {
        require(party.isNotEmpty()) { "chat key is empty" }

        return myPhoneController.startSession(requestCreateConversation {
            chatKey = party
            sender = bridgeNumber
            createIfNotExists = true
            if (groupName.isNotEmpty()) publicName = groupName
        }).map { it.conversationInfo.conversation.idConversation }
    }

    /**
     * Creates a conversation with the specified parties.
     * @param parties Set of party keys; an empty set throws a [LocalizedException].
     */
    fun createConversationOrThrow(bridgeNumber: String, parties: ArrayList<String>, groupName: String = ""): Single<Int> {
        // An empty list is rejected here, with text in both the device language and US English,
        // instead of letting buildPartyKey return "" and reach createConversation's require.
        if (parties.isEmpty()) {
            val message = context.getString(R.string.error_no_parties)
            // The same message in English
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale.US)
            val englishMessage = context.createConfigurationContext(configuration).resources
                .getString(R.string.error_no_parties)
            throw LocalizedException(message, englishMessage, null)
        }

        return createConversation(party = buildPartyKey(parties), bridgeNumber = bridgeNumber, groupName = groupName)
    }

    /**
     * The chat with [addresses] (the participants' chat addresses), made when there is none yet; a
     * group chat's [name] goes with the create request (empty for a direct chat).
     */
    fun createChat(name: String, addresses: List<String>): Single<Int> =
        Single.defer { createConversationOrThrow("", ArrayList(addresses), name) }

    /** Sends every message of [forward] to every conversation of it, one request a pair. */
    fun forwardMessages(forward: ForwardMessages): Completable =
        io.reactivex.rxjava3.core.Observable.fromIterable(forward.convIds.flatMap { conv -> forward.messageIds.map { conv to it } })
            .concatMapCompletable { (conv, message) ->
                val builder = com.telvafen.myphone.proto.RequestForwardChatMessage.newBuilder()
                builder.copyOnWrite()
                val request = builder.instance as com.telvafen.myphone.proto.RequestForwardChatMessage
                com.telvafen.myphone.proto.RequestForwardChatMessage.setDstIdConversation(request, conv)
                com.telvafen.myphone.proto.RequestForwardChatMessage.setSrcIdMessage(request, message)
                api.send(builder.build()).ignoreElement()
            }

    /** Adds [join]'s participants to its conversation: asked for again under the party key of its members and the added ones. */
    fun addParticipants(join: AddParticipants): Completable {
        val me = profileRegistry.activeProfile?.title.orEmpty()
        val address = { ext: String, bridge: String -> if (bridge.isEmpty()) ext else app.shared.ChatAddressUtils.bridgeAddress(ext, bridge) }
        return myPhoneController.startSession(requestCreateConversation { idConversation = join.convId }).flatMapCompletable { found ->
            val members = found.conversationInfo.conversation.recipientsList.map { it.recipient }.filter { it.extNumber != me }
            val parties = (members.map { address(it.extNumber, it.bridgeNumber) } + join.contacts.map { address(it.extension, it.bridgeNumber) }).distinct()
            myPhoneController.startSession(requestCreateConversation { idConversation = join.convId; chatKey = buildPartyKey(parties) }).ignoreElement()
        }
    }

    fun buildPartyKey(parties: List<String>): String {
        // An empty list yields "", which createConversation rejects via require.
        if (parties.isEmpty()) return ""

        // A single party is used as is, without the user's own extension.
        if (parties.size == 1) {
            return parties.first()
        }
        // The user's extension number is always combined with the recipient number(s) and the
        // elements become sorted in increasing alphabetical order. Numbers are compared as strings.
        val myExtension = profileRegistry.activeProfile?.title.orEmpty()
        // With several parties and no active profile title, the key is "" and createConversation
        // then fails its require.
        if (myExtension.isEmpty()) return ""

        // The sort is by string, so "100" comes before "20". Example: extension "20", parties
        // ["300", "100"] give "100:20:300".
        val items = ArrayList<String>().also {
            it.add(myExtension)
            it.addAll(parties)
            it.sort()
        }

        return items.joinToString(separator = ":") { it }
    }

    fun deleteChat(id: Int): Completable {
        // Clear the draft of the deleted chat
        chatDraftsService.setDraft(id, "")

        return myPhoneController.startSession(
            RequestDeleteChat.newBuilder()
                .setIdConversation(id)
                .build()
        ).ignoreElement()
    }

    /**
     * Close chat.
     */
    fun closeConversation(chat: ChatInfo, archive: Boolean): Completable =
        myPhoneController.startSession(
            RequestCloseConversation.newBuilder()
                .setIdConversation(chat.id)
                .setArchived(archive)
                .build()
        ).ignoreElement()

    fun resolveRecipients(
        items: List<ChatRecipientEx>,
        shortNumberFormat: String
    ): Single<List<ChatParticipantInfo>> {
        val resolvedRecipients: MutableList<Single<ChatParticipantInfo>> = ArrayList(items.size)

        for (recipient in items) {

            val coreRecipient = recipient.recipient
            // A recipient with no bridge number whose extension equals shortNumberFormat is the
            // local user, whatever its recipient type says.
            val fromSpecialBridge = coreRecipient.bridgeNumber.isEmpty() && coreRecipient.extNumber == shortNumberFormat
            var type = when {
                fromSpecialBridge -> ParticipantRole.Myself
                else -> when (coreRecipient.recipientType) {
                    ChatRecipientType.CRT_LocalExtension -> ParticipantRole.LocalExtension
                    ChatRecipientType.CRT_Extension -> ParticipantRole.BridgedExtension
                    ChatRecipientType.CRT_LiveChat -> ParticipantRole.WebVisitor
                    ChatRecipientType.CRT_External -> ParticipantRole.ExternalUser
                    ChatRecipientType.CRT_System -> ParticipantRole.System
                }
            }

            // Resolve external number type
            val extType = when {
                type == ParticipantRole.ExternalUser -> {
                    val hasPhoneNumber = coreRecipient.phoneNumber.isNotEmpty()
                    when {
                        coreRecipient.bridgeNumber.startsWithIgnoreCase("facebook.messenger") -> ExternalType.Facebook
                        coreRecipient.bridgeNumber.startsWithIgnoreCase("whatsapp") -> ExternalType.WhatsApp
                        coreRecipient.bridgeNumber.startsWithIgnoreCase("sms") || hasPhoneNumber -> ExternalType.Sms
                        else -> ExternalType.Unknown
                    }
                }
                else -> ExternalType.Unknown
            }

            // Contacts known to the server are looked up through ContactsService; the rest go to
            // the device address book by number, then email.
            val single = if (recipient.recipient.hasContact()) {

                // Lookup contact
                val state = myPhoneController.state
                val settings = myPhoneController.settings
                val contact = coreRecipient.contact
                val allowPersonalContacts = state.systemParameters.value.allowPersonalContacts
                val useLocalContacts = settings?.features?.useLocalContacts ?: false
                contactsService.lookupById(
                    contact,
                    settings?.phonebookSettings,
                    shortNumberFormat,
                    allowPersonalContacts,
                    useLocalContacts
                ).map { Optional.of(it) }
            } else {

                // Try lookup by phone number or email
                val phoneNumber = when {
                    // Only SMS recipients or extension numbers starting with '+' are tried as
                    // phone numbers; others fall to the email branch below.
                    extType == ExternalType.Sms || coreRecipient.extNumber.startsWith('+') -> coreRecipient.extNumber
                    coreRecipient.email.isNotEmpty() -> null
                    else -> null
                }
                if (phoneNumber != null) {
                    // Try lookup as a phone number
                    androidContactsService.lookupByNumber(phoneNumber)

                    // Lookup by email
                } else if (coreRecipient.email.isNotEmpty()) {
                    androidContactsService.lookupByEmail(coreRecipient.email)
                } else {
                    Single.just(Optional.empty<ImmutableContact>())
                }
            }

            // One Single per recipient, kept in the order of items.
            @Suppress("UNCHECKED_CAST") // the address book lookups emit an Optional of the contact
            resolvedRecipients += (single as Single<Optional<ImmutableContact>>).map(
                RecipientInfoMapper(
                    coreRecipient,
                    this,
                    type,
                    extType,
                    recipient
                )
            )
        }

        // concatAll runs the lookups one after another, so the result keeps the input order.
        // Results arrive on the main thread.
        return resolvedRecipients
            .concatAll()
            .observeOn(schedulers.mainThread())
    }

    fun getChatFilePreview(url: String): String {
        // Example: url "abc" requests "/MyPhone/downloadChatFile/abc.preview".
        val previewUrl = "/MyPhone/downloadChatFile/$url.preview"
        // A missing image gives "", not null.
        return myPhoneController.getBase64ImageContent(previewUrl) ?: ""
    }

    val chatUpdates = myPhoneController
        .observeContactNotifications()
        .map { it.conversation }
        .concatMapSingle { buildChatInfo(it) }

    /**
     * Empty state values are dropped, and a repeated equal state is not emitted again.
     */
    fun observeChats() = myPhoneController
        .observeChatsState()
        .filter { it.isPresent }
        .map { it.get() }
        .distinctUntilChanged()

    /** The chats state as the chat list follows it: the same as [observeChats]. */
    fun observeChanges() = observeChats()

    /** Each chat the server changed, as the chat list's rows follow them: the same as [chatUpdates]. */
    val itemUpdates get() = chatUpdates

    /** The chat for a party record of a chat list page, with its participants resolved. */
    fun loadParty(party: ChatPartyInfo): Single<ChatInfo> = buildChatInfo(party)

    /** The chat a selected party opens, as the chat screen loads it. */
    fun loadChat(party: ChatPartyInfo): Single<ChatInfo> = buildChatInfo(party)

    fun buildChatInfo(members: ChatPartyInfo): Single<ChatInfo> {
        val shortNumberFormat = profileRegistry.activeProfile?.bridgeNumber.orEmpty()

        val myExtension = profileRegistry.activeProfile?.title.orEmpty()

        val closed = members.isExternal && members.archived
        val handled = members.isExternal && members.getCloseReason() == ExternalChatCloseReason.ECCR_IsHandled

        // The profile title is passed where resolveRecipients expects shortNumberFormat, so Myself
        // is matched against the user's extension number.
        return resolveRecipients(members.recipientsList, myExtension).map { recipients ->
            ChatInfo(
                recipients,
                members,
                closed = closed,
                handledElsewhere = handled,
                myBridgeNumber = shortNumberFormat,
                myExtensionNumber = myExtension
            )
        }
    }

    fun toChatMessage(chat: ChatInfo, msg: ChatMessage): ChatMessageItem {
        myPhoneController.settings?.features

        // The primary recipient is the sender
        val recipient = msg.recipientsList.firstOrNull { it.isPrimary }

        val senderId = recipient?.idRecipient

        // With no primary recipient the message is never treated as mine.
        val isMine = senderId != null && senderId == chat.myParticipantId
        var senderName = ""

        if (!isMine) {
            if (senderId != null) {
                val sender = chat.participants.firstOrNull { it.id == senderId }

                // Only normal messages warn on an unknown sender; system messages often have none.
                if (sender == null && msg.messageType == ChatMessageType.CMT_Normal) {
                    if (log.level <= LogLevel.Warning)
                        log.sink.log(LogLevel.Warning, TAG, "Unknown sender #${senderId} of the chat message #${msg.id}")
                }

                senderName = sender?.name.orEmpty()
            } else if (msg.messageType == ChatMessageType.CMT_Normal) {
                if (log.level <= LogLevel.Warning) log.sink.log(LogLevel.Warning, TAG, "The chat message #${msg.id} has no sender")
            }
        }

        val recipients = when {
            // Delivery status is built only for my own messages: every non-primary recipient with
            // its status.
            senderId == chat.myParticipantId -> {
                msg
                    .recipientsList
                    .filter { !it.isPrimary }.map {
                        ReceptionInfo(
                            it.idRecipient,
                            DeliveryStatus.of(it)
                        )
                    }
            }

            else -> emptyList()
        }

        // The when lists every enum value, so a new proto value stops this from compiling until it
        // is mapped.
        val messageType = when (msg.messageType) {
            ChatMessageType.CMT_Normal -> MessageType.Normal
            ChatMessageType.CMT_Closed -> MessageType.Closed
            ChatMessageType.CMT_Dealt -> MessageType.Dealt
            ChatMessageType.CMT_Reserved -> MessageType.Reserved
            ChatMessageType.CMT_Taken -> MessageType.Taken
            ChatMessageType.CMT_Transferred -> MessageType.Transferred
            ChatMessageType.CMT_Whisper -> MessageType.Whisper
            ChatMessageType.CMT_Emergency -> MessageType.Emergency
            ChatMessageType.CMT_License -> MessageType.License
            ChatMessageType.CMT_WebMeeting -> MessageType.WebMeeting
            ChatMessageType.CMT_BlockedWebVisitor -> MessageType.BlockedWebVisitor
            ChatMessageType.CMT_AutoReply -> MessageType.AutoReply
            ChatMessageType.CMT_ClosedByProvider -> MessageType.ClosedByProvider
            ChatMessageType.CMT_PersonInDnd -> MessageType.PersonInDnd
            ChatMessageType.CMT_MessageTooLong -> MessageType.MessageTooLong
            ChatMessageType.CMT_GenericError -> MessageType.GenericError
            ChatMessageType.CMT_AutoClosed -> MessageType.AutoClosed
            ChatMessageType.CMT_ParticipantAdded -> MessageType.ParticipantAdded
            ChatMessageType.CMT_ParticipantRemoved -> MessageType.ParticipantRemoved
            ChatMessageType.CMT_Muted -> MessageType.Muted
            ChatMessageType.CMT_CallInitiated -> MessageType.CallInitiated
            ChatMessageType.CMT_BlockedNumber -> MessageType.BlockedNumber
            ChatMessageType.CMT_UnblockedNumber -> MessageType.UnblockedNumber
            ChatMessageType.CMT_MaxExtExceeded -> MessageType.MaxExtExceeded
        }

        val editedAt = if (msg.hasEditedAt()) msg.editedAt else null

        val param = msg.param

        val text: String = msg.message.let { originalText ->
            when (messageType) {
                MessageType.ClosedByProvider -> context.getString(R.string.ClosedByProvider, param.trim())
                MessageType.Closed -> context.getString(R.string.Closed)
                MessageType.MessageTooLong -> context.getString(R.string.MessageTooLong)
                MessageType.Taken -> context.getString(R.string.Taken)
                MessageType.Dealt -> context.getString(R.string.Dealt)
                MessageType.AutoReply -> context.getString(R.string.AutoReply, param.trim())
                MessageType.AutoClosed -> context.getString(R.string.AutoClosed)
                MessageType.ParticipantAdded -> context.getString(R.string.ParticipantAdded)
                MessageType.WebMeeting -> originalText
                MessageType.GenericError -> context.getString(R.string.GenericError)
                MessageType.Transferred -> {
                    if (param.isNotEmpty()) {
                        context.getString(R.string.chat_quoted_transfer, param.trim())
                    } else {
                        context.getString(R.string.ChatTransfer)
                    }
                }
                MessageType.Muted -> {
                    context.getString(
                        R.string.ChatParticipantMuted,
                        (if (!param.contains(' ')) originalText.substringAfter(" added ", "") else param).trim()
                    )
                }
                MessageType.BlockedWebVisitor -> context.getString(R.string.BlockedWebVisitor)
                MessageType.UnblockedNumber -> context.getString(
                    R.string.ChatUnblockedNumber,
                    (if (param.isEmpty()) (originalText.indexOf(" started ").takeIf { it != -1 }
                        ?.let { originalText.substring(0, it) } ?: "") else param).trim()
                )
                MessageType.CallInitiated -> context.getString(
                    R.string.ChatCallInitiated,
                    (if (!param.contains(' ')) originalText.substringBefore(" started ", "") else param).trim()
                )
                MessageType.MaxExtExceeded ->
                    context.getString(
                        R.string.TokensExceeded,
                        param.trim(),
                        context.getString(R.string.myextension_label) + ": " +
                            context.getString(R.string.TokensExceeded_QRCodeField)
                    )
                else -> originalText
            }.trim()
        }

        return ChatMessageItem(
            type = messageType,
            conversationId = msg.idConversation,
            id = msg.id,
            senderId = senderId?.toInt() ?: -1,
            senderName = senderName,
            isMine = isMine,
            text = text,
            file = if (msg.hasFile()) msg.file.let {
                FileMapper.fromProto(
                    it
                )
            } else null,
            time = protoToZoned(msg.time),
            isNew = msg.isNew,
            receptionStatus = recipients,
            pending = false,
            downloadProgress = null,
            // each emoji with the recipients who reacted with it
            reactions = msg.recipientsList.filter { it.emoji.isNotEmpty() }.groupBy({ it.emoji }, { it.idRecipient }),
            editedAt = editedAt?.let { protoToZoned(it) },
            inGroupChat = chat.hasMultipleParticipants
        )
    }

    /**
     * @param maxResults  set < 0 for no limit
     */
    fun getLastMessages(chat: ChatInfo, idFrom: Int, maxResults: Int): Single<List<ChatMessageItem>> {
        return myPhoneController
            .startSession(requestGetMyLastMessages {
                idConversation = chat.id
                idMessageFrom = idFrom
                // With a negative limit the field stays unset, so the server's default applies.
                if (maxResults >= 0) {
                    messageCountLimit = maxResults
                }
            })
            .map(MessageLoader(chat = chat, expectLastMessages = false, service = this))
    }

    /**
     * Uses the create request without createIfNotExists. Any error becomes an empty Optional, so
     * failures and missing conversations look the same.
     */
    fun getConversation(id: Int) =
        myPhoneController
            .startSession(requestCreateConversation {
                idConversation = id
            })
            .map { Optional.of(it) }
            .onErrorReturn { Optional.empty() }

    /**
     * Tells the server that the user is typing in the conversation (the others see it); nothing is
     * sent for empty text. Fire and forget: a failed notice is dropped.
     */
    fun sendTyping(chatId: Int, text: String) {
        if (text.isEmpty()) return
        myPhoneController
            .sendRequest(com.telvafen.myphone.proto.ChatTyping.newBuilder().setIdConversation(chatId).build())
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }

    fun sendMessage(chatId: Int, quotedMessageId: Int, messageText: String): Completable =
        myPhoneController
            .startSession(requestSendChatMessageToConversation {
                idConversation = chatId
                message = messageText


                // -1 means no quoted message; the field stays unset.
                if (quotedMessageId != -1) {
                    idMessageQuoted = quotedMessageId
                }
            })
            .ignoreElement()

    fun setChatsReceived(items: Collection<Int>): Completable {
        // An empty set completes at once with no server request.
        if (items.isEmpty()) {
            return Completable.complete()
        }
        return myPhoneController
            .startSession(
                RequestSetChatReceived.newBuilder()
                    .addAllItems(items)
                    .build()
            )
            .ignoreElement()
    }


    fun updateConversation(id: Int, archived: Boolean): Completable {
        val request = RequestUpdateConversation.newBuilder()
            .setIdConversation(id)
            .setArchived(archived)
            .build()
        return myPhoneController.startSession(request).ignoreElement()
    }

    /**
     * The newest page of chat [chatId]'s history: the chat is read from the server first, then
     * its last 26 messages; a full page means older ones remain. A chat the server does not know
     * gives no page.
     */
    fun loadPage(chatId: Int): io.reactivex.rxjava3.core.Observable<MessagePage> =
        getConversation(chatId).flatMapObservable { response ->
            if (!response.isPresent) {
                io.reactivex.rxjava3.core.Observable.empty()
            } else {
                buildChatInfo(response.get().conversationInfo.conversation)
                    .flatMap { chat -> getLastMessages(chat, 0, 26) }
                    .map { messages -> MessagePage(messages, messages.size >= 26) }
                    .toObservable()
            }
        }

    /** One page of the chat's history: up to [pageSize] messages from [fromId] back. */
    fun getMessagesPage(chat: ChatInfo, pageSize: Int, fromId: Int): Single<List<ChatMessageItem>> =
        getLastMessages(chat, fromId, pageSize)

    /** Archives the chat, or brings it back from the archive. */
    fun setChatArchived(id: Int, archived: Boolean): Completable = updateConversation(id, archived)

    /** The same, under the name the chat list and the chat screen call. */
    fun setArchived(id: Int, archived: Boolean): Completable = updateConversation(id, archived)

    /** Changes the text of one of the user's messages. */
    fun editMessage(messageId: Int, messageText: String): Completable {
        val builder = RequestEditChatMessage.newBuilder()
        val dsl = RequestEditChatMessageKt.Dsl(builder)
        dsl.setMessageId(messageId)
        dsl.setContent(messageText)
        return myPhoneController.startSession(dsl.build()).ignoreElement()
    }


    /** The address of a chat file's preview picture (see [getChatFilePreview]). */
    fun resolvePictureLocation(link: String): String = getChatFilePreview(link)

    /** The chat's messages with the given ids, as the server sends them back. */
    fun getMessages(chat: ChatInfo, ids: Collection<Int>): Single<List<ChatMessageItem>> {
        val builder = com.telvafen.myphone.proto.RequestGetMessages.newBuilder()
        builder.copyOnWrite()
        com.telvafen.myphone.proto.RequestGetMessages.addAllIds(builder.instance as com.telvafen.myphone.proto.RequestGetMessages, ids)
        return myPhoneController
            .startSession(builder.build())
            .map(MessageLoader(chat = chat, expectLastMessages = false, service = this))
    }

    /** Asks for the chat list again; the screens that show it reload on each value. */
    val refreshRequests: io.reactivex.rxjava3.subjects.PublishSubject<Unit> =
        io.reactivex.rxjava3.subjects.PublishSubject.create()

    /** Has the chat list read again (after a chat was archived or brought back). */
    fun refreshChats() {
        refreshRequests.onNext(Unit)
    }

    /**
     * Copies the shared content at [uri] into [dir] under the last segment of [path] (or of the
     * address), so the copy can be uploaded once the share screen lets go of the content.
     */
    fun prepareAttachmentUploadItem(dir: java.io.File, uri: android.net.Uri, path: String): ItemModel {
        val name = path.substringAfterLast('/').ifEmpty { uri.lastPathSegment ?: "attachment" }
            .substringAfterLast('/').takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        val file = java.io.File(dir, name)
        val input = context.contentResolver.openInputStream(uri)
            ?: throw java.io.FileNotFoundException("cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return ItemModel(uri, file, name)
    }

    /** Sets the user's reaction [reaction] (an emoji) on message [messageId] (RequestSetMessageEmoji). */
    fun setReaction(messageId: Int, reaction: String): io.reactivex.Observable<Any> {
        val dsl = com.telvafen.myphone.proto.RequestSetMessageEmojiKt.Dsl(com.telvafen.myphone.proto.RequestSetMessageEmoji.newBuilder())
        dsl.setIdMessage(messageId)
        dsl.setEmoji(reaction)
        // The reactions presenter follows RxJava 2 streams.
        return io.reactivex.Observable.fromPublisher(myPhoneController.startSession(dsl.build()).map<Any> { it }.toFlowable())
    }
}

/**
 * The chat list's steps on the chats service, picked by [kind] (the chat list calls it as
 * `ActionLookup(chatsService, kind)`): 3 maps a connection state to the server's chat updates, so
 * each (re)connection follows them again.
 */
fun ActionLookup(chats: ChatsService, kind: Int): io.reactivex.rxjava3.functions.Function<Any, Any> =
    when (kind) {
        3 -> io.reactivex.rxjava3.functions.Function<Any, Any> { _ -> chats.chatUpdates }
        else -> throw IllegalStateException("Unknown chat lookup step $kind")
    }

/**
 * The server's system parameters carry no switch for personal contacts in this protocol
 * version, so personal contacts are allowed in lookups.
 */
private val com.telvafen.myphone.proto.ResponseSystemParameters?.allowPersonalContacts: Boolean
    get() = true

/**
 * Whether the phone's own address book is searched for a server contact: the server reports no
 * such feature, so it is not.
 */
private val app.callflow.ForwardState.useLocalContacts: Boolean
    get() = false

/** The session's phonebook settings (contact flag, reverse lookup), as the contact lookup takes them. */
private val app.session.MyPhoneConnection.phonebookSettings: app.conference.schedule.SessionContactSettings?
    get() = features?.let { app.conference.schedule.SessionContactSettings(it.contactFlag, it.reverseLookupEnabled) }


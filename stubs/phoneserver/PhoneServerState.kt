// Part of the stand-in for the app's phone-system server (see PhoneServer): the server's own
// in-memory data (extensions and presence, phonebook, chats with messages and files, call history,
// voicemails, recordings, meetings, queues and agents, BLFs, parking, forwarding profiles) and its
// pictures as the protocol's messages. Every request handler reads and changes this state.
package phoneserver

import com.google.protobuf.GeneratedMessageLite
import com.telvafen.myphone.proto.*
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.atomic.AtomicInteger

class PhoneServerState {

    class Extension(
        val number: String,
        var firstName: String,
        var lastName: String,
        var email: String,
        var mobile: String,
        var profileId: Int = 1,
        var registered: Boolean = true,
        var busy: Boolean = false,
        var queueStatus: Boolean = true,
        var chatStatus: Int = 0,
        var statusMessage: String = "",
        /** The temporary status's expiry as last sent (seconds from the change; 0 for none). */
        var overrideExpiresSeconds: Int = 0,
        /** The password the extension signs in with (provisioning hands it out). */
        var password: String = "test-password-$number",
        /** Until when (UTC) the extension's calls are quality-monitored; null for not. */
        var monitorExpiration: LocalDateTime? = null,
    )

    class ForwardProfile(val id: Int, var name: String, var customName: String = "", var customMessage: String = "") {
        /** The profile's available and away rules as last sent by the app (null until then). */
        var available: AvailableFPType? = null
        var away: AwayFPType? = null
    }

    class PhonebookContact(
        val id: Int,
        var firstName: String,
        var lastName: String,
        var company: String,
        var number: String,
        var mobile: String = "",
        var email: String = "",
        /** The protocol's ContactType: 1 the company phonebook, 2 the user's personal one. */
        var contactType: Int = 1,
        /** The contact's picture, a path on this server (served from [pictures]); empty for none. */
        var picture: String = "",
    )

    class StoredFile(val name: String, var content: ByteArray)

    class ChatMessageData(
        val id: Int,
        val conversationId: Int,
        val sender: String,
        val senderName: String,
        var text: String,
        val time: LocalDateTime,
        var isNew: Boolean,
        val file: StoredFile? = null,
    ) {
        /** The reactions on the message: an emoji by the extension that set it. */
        val reactions = LinkedHashMap<String, String>()
    }

    class Conversation(val id: Int, var party: String, var archived: Boolean = false) {
        val messages = ArrayList<ChatMessageData>()

        /** The other members: the party, or each number of a group's party key ("100:101:102", the test user left out). */
        val members: List<String> get() = party.split(':').filter { it.isNotEmpty() && it != PhoneServer.TEST_EXTENSION }

        /** The extension that handles the conversation, once it was transferred (none before). */
        var takenBy: String? = null

        /** The name the conversation was created with (a group chat's), empty if none was given. */
        var publicName: String = ""
    }

    /**
     * [quality]: the call's quality report as a Quality number and its MOS score, if one was measured;
     * [qualityListed] false: the history list only flags it, and the app asks for it (RequestCallQualityReport).
     */
    class CallRecord(val id: Int, val number: String, val name: String, val type: Int, val start: LocalDateTime, val end: LocalDateTime,
                     var quality: Pair<Int, Float>? = null, var qualityListed: Boolean = true)

    class Voicemail(
        val id: Int,
        val callerNumber: String,
        val callerName: String,
        val received: LocalDateTime,
        val duration: Int,
        var isNew: Boolean,
        val file: StoredFile,
        /** The server's transcription of the message, empty when it has none. */
        var transcription: String = "",
    )

    /** A call recording; [transcription] is the server's text of it, empty when it has none (RequestGetTranscription asks by recording id). */
    class Recording(val id: Int, val start: LocalDateTime, val end: LocalDateTime, val participants: List<String>, val file: StoredFile, var archived: Boolean = false, var transcription: String = "")

    class Meeting(
        val id: Int,
        var name: String,
        var description: String,
        var startAt: String,
        var endAt: String,
        var pin: String,
        var participants: String,
        var moderators: String,
        var emails: String,
        var externalNumbers: String,
        var active: Boolean = false,
        /** A web meeting's join link (its web meeting state); empty: a meeting joined by its pin. */
        var webLink: String = "",
        /** How the meeting's calendar is kept (CalendarServiceType number; 4: ICS files the user e-mails). */
        var calendarType: Int = 0,
    )

    class QueueData(val id: Int, val number: String, val name: String, val agents: LinkedHashMap<String, Boolean>)

    /** A shared parking slot; [parked] holds the caller numbers of the calls waiting in it. */
    class ParkingData(val id: Int, val number: String, val name: String, val parked: MutableList<String> = ArrayList())

    /** A queue call that no agent answered (the abandoned calls list); dealStatus as QueueCallDealStatus numbers. */
    class QueueCallData(val id: Int, val queueNumber: String, val fromNumber: String, val fromName: String, val start: LocalDateTime, val waiting: String, var dealStatus: Int = 0)

    private val ids = AtomicInteger(1000)

    fun nextId(): Int = ids.incrementAndGet()

    val me: String = PhoneServer.TEST_EXTENSION

    val extensions = linkedMapOf(
        PhoneServer.TEST_EXTENSION to Extension(PhoneServer.TEST_EXTENSION, "Test", "User", "test.user@example.invalid", "+15550100"),
        "101" to Extension("101", "Alice", "Archer", "alice@example.invalid", "+15550101"),
        "102" to Extension("102", "Bob", "Baker", "bob@example.invalid", "+15550102", profileId = 2, registered = false),
        "103" to Extension("103", "Carol", "Cooper", "carol@example.invalid", "+15550103", busy = true),
    )

    val profiles = linkedMapOf(
        1 to ForwardProfile(1, "Available"),
        2 to ForwardProfile(2, "Away"),
        3 to ForwardProfile(3, "Out of office"),
        4 to ForwardProfile(4, "Custom 1"),
        5 to ForwardProfile(5, "Custom 2"),
    )

    val phonebook = linkedMapOf(
        1 to PhonebookContact(1, "Dana", "Diaz", "Acme Supplies", "+15550200", "+15550201", "dana@example.invalid"),
        2 to PhonebookContact(2, "Evan", "Ellis", "Widget Works", "+15550300"),
    )

    /** Contact pictures by their path on this server (PhonebookContact.picture). */
    val pictures = HashMap<String, ByteArray>()

    val conversations = LinkedHashMap<Int, Conversation>()

    val callHistory = ArrayList<CallRecord>()

    val voicemails = LinkedHashMap<Int, Voicemail>()

    val recordings = LinkedHashMap<Int, Recording>()

    /** The recordings the app asked to have played on the user's phone (RequestPlayRecording), in order. */
    val recordingsPlayedOnPhone = ArrayList<Int>()

    val meetings = LinkedHashMap<Int, Meeting>()

    /**
     * The account's SIP calls as the server sees them (the engine stand-in's calls): each gets a
     * local connection id, and its SIP dialog id is the call's Call-ID and from tag joined by "0".
     */
    val localConnections = LinkedHashMap<Long, Int>()

    /** The local connection ids joined into the ad-hoc conference, in the order they were joined. */
    val conferenceConnections = ArrayList<Int>()

    /** The numbers added to the ad-hoc conference (a change-conference add without a pin), in order. */
    val conferenceNumbers = ArrayList<String>()

    fun localConnection(id: Int, call: com.telvafen.vce.Call): LocalConnection = msg(LocalConnection::class.java,
        "action" to ActionType.Inserted.number, "id" to id, "otherPartyDn" to call.callInfo.otherSIPIDNumber, "otherPartyCallerId" to call.callInfo.otherSIPIDNumber,
        "sIPDialogID" to call.sipDialogIdentifier?.let { it.dialogId + "0" + it.fromTag })

    val queues = linkedMapOf(
        800 to QueueData(800, "800", "Sales", linkedMapOf(PhoneServer.TEST_EXTENSION to true, "101" to true)),
        801 to QueueData(801, "801", "Support", linkedMapOf(PhoneServer.TEST_EXTENSION to false, "103" to true)),
    )

    val parkings = linkedMapOf(1 to ParkingData(1, "SP0", "Shared park 0"), 2 to ParkingData(2, "SP1", "Shared park 1"))

    /**
     * The BLF panel of the test user, as the phone-device document the server keeps for it (the
     * app reads its BLFS element: one BLF per key, BLFNo its place, BLFType and BLFTypeID its kind,
     * ID its label, the text its value).
     */
    var sharedBlfs: String = """<PhoneDevice><BLFS>""" +
        """<BLF ID="" BLFNo="1" BLFType="Extension" BLFTypeID="1">101</BLF>""" +
        """<BLF ID="" BLFNo="2" BLFType="Extension" BLFTypeID="1">102</BLF>""" +
        """<BLF ID="Front desk" BLFNo="3" BLFType="SpeedDial" BLFTypeID="2">+15550100</BLF>""" +
        """<BLF ID="Shared park 0" BLFNo="4" BLFType="SharedParking" BLFTypeID="3">SP0</BLF>""" +
        """</BLFS></PhoneDevice>"""

    val greetings = linkedMapOf("default" to "", "available" to "", "away" to "", "outOfOffice" to "", "custom1" to "", "custom2" to "")

    /** Greeting and configuration files by folder (UsersFolder numbers). */
    val folders = linkedMapOf(3 to linkedMapOf("greeting1.wav" to StoredFile("greeting1.wav", tone())))

    val favorites = LinkedHashSet<String>()

    /** The group id under which the favorites are sent. */
    val favoritesGroupId = 2

    /** The push subscriptions (PushSubscriptionData) by the app instance that sent them; the own info (myInfo) lists them. */
    val pushSubscriptions = LinkedHashMap<String, PushSubscriptionData>()

    val abandonedCalls = ArrayList<QueueCallData>()

    val blockedNumbers = LinkedHashSet<String>()

    var missedCalls = 1

    /** Whether the phone system offers chat (the system parameters' chatIsEnabled). */
    var chatIsEnabled = true

    /** A chat provider the phone system offers (an SMS or messaging trunk), as ProviderInfo shows it. */
    class Provider(val type: String, val instanceName: String, val externalNumber: String)

    /** The chat providers: one SMS trunk. */
    val providers = arrayListOf(Provider("sms", "SMS trunk", "+15550999"))

    fun availableProviders(): ResponseAvailableProviders = msg(ResponseAvailableProviders::class.java,
        "providers" to providers.map { msg(ProviderInfo::class.java, "type" to it.type, "instanceName" to it.instanceName, "externalNumber" to it.externalNumber) })

    /** Chat files by their download name (the file link of a chat message). */
    val chatFiles = LinkedHashMap<String, StoredFile>()

    init {
        val now = LocalDateTime.now(ZoneOffset.UTC).withNano(0)
        callHistory += CallRecord(nextId(), "101", "Alice Archer", 1, now.minusHours(3), now.minusHours(3).plusMinutes(4))
        callHistory += CallRecord(nextId(), "+15550200", "Dana Diaz", 0, now.minusHours(2), now.minusHours(2).plusMinutes(1))
        callHistory += CallRecord(nextId(), "102", "Bob Baker", 2, now.minusHours(1), now.minusHours(1))
        val vm = nextId()
        voicemails[vm] = Voicemail(vm, "+15550300", "Evan Ellis", now.minusMinutes(30), 7, true, StoredFile("vm$vm.wav", tone()))
        val rec = nextId()
        recordings[rec] = Recording(rec, now.minusHours(3), now.minusHours(3).plusMinutes(4), listOf(me, "101"), StoredFile("rec$rec.wav", tone()))
        val meeting = nextId()
        // Start and end as the UTC texts the app writes back when it saves a schedule ("yyyy-MM-dd HH:mm:ss").
        val utc = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        meetings[meeting] = Meeting(meeting, "Weekly sync", "Team meeting", now.plusDays(1).format(utc), now.plusDays(1).plusHours(1).format(utc),
            "4711", "101,102", me, "", "")
        abandonedCalls += QueueCallData(nextId(), "800", "+15550400", "Frank Fisher", now.minusMinutes(45), "00:01:12")
        val conversation = Conversation(nextId(), "101")
        conversation.messages += ChatMessageData(nextId(), conversation.id, "101", "Alice Archer", "Hello from Alice", now.minusMinutes(10), true)
        conversations[conversation.id] = conversation
    }

    // ---- pictures of the state as the protocol's messages ----

    fun <T : GeneratedMessageLite> msg(cls: Class<T>, vararg values: Pair<String, Any?>): T = ProtoFields.build(cls, *values)

    fun dateTime(t: LocalDateTime): DateTime =
        msg(DateTime::class.java, "year" to t.year, "month" to t.monthValue, "day" to t.dayOfMonth, "hour" to t.hour, "minute" to t.minute, "second" to t.second)

    fun timestamp(t: LocalDateTime): Timestamp = msg(Timestamp::class.java, "seconds" to t.toEpochSecond(ZoneOffset.UTC))

    fun ack(success: Boolean = true, message: String = ""): ResponseAcknowledge =
        msg(ResponseAcknowledge::class.java, "success" to success, "message" to message, "isCustomMessage" to message.isNotEmpty())

    fun displayName(number: String): String =
        extensions[number]?.let { "${it.firstName} ${it.lastName}" }
            ?: phonebook.values.firstOrNull { it.number == number || it.mobile == number }?.let { "${it.firstName} ${it.lastName}" }
            ?: number

    fun forwardingProfiles(action: Int = ActionType.FullUpdate.number): ForwardingProfiles = msg(ForwardingProfiles::class.java,
        "action" to action,
        "items" to profiles.values.map {
            msg(ForwardingProfile::class.java, "action" to ActionType.FullUpdate.number, "id" to it.id, "name" to it.name,
                "customName" to it.customName, "customMessage" to it.customMessage, "available" to it.available, "away" to it.away)
        })

    fun voicemailBox(): VoiceMails = msg(VoiceMails::class.java,
        "action" to ActionType.FullUpdate.number,
        "items" to voicemails.values.map {
            msg(VoiceMail::class.java, "action" to ActionType.FullUpdate.number, "id" to it.id, "callerId" to it.callerNumber,
                "callerName" to it.callerName, "duration" to it.duration, "isNew" to it.isNew, "receivedAt" to dateTime(it.received),
                "filename" to it.file.name, "callerContact" to contactOf(it.callerNumber), "transcription" to it.transcription)
        })

    /** The info of [extension] (a session's own extension). */
    fun myInfo(extension: String = me): MyExtensionInfo {
        val ext = extensions.getValue(extension)
        return msg(MyExtensionInfo::class.java,
            "action" to ActionType.FullUpdate.number,
            "id" to 1,
            "number" to ext.number,
            "firstName" to ext.firstName,
            "lastName" to ext.lastName,
            "email" to ext.email,
            "mobileNumber" to ext.mobile,
            "queueStatus" to ext.queueStatus,
            "currentProfile" to ext.profileId,
            "chatStatus" to ext.chatStatus,
            "myProfiles" to forwardingProfiles(),
            "voiceMailBox" to voicemailBox(),
            "connections" to msg(LocalConnections::class.java, "action" to ActionType.FullUpdate.number, "items" to
                com.telvafen.vce.BizInterface.calls.filter { !it.isEnded && it.handle in localConnections }.map { localConnection(localConnections.getValue(it.handle), it) }),
            "allowEditFwRules" to true,
            "myGroups" to msg(GroupIds::class.java, "action" to ActionType.FullUpdate.number,
                "items" to listOf(msg(GroupId::class.java, "action" to ActionType.FullUpdate.number, "id" to 1, "allowToManageCompanyBook" to true),
                    msg(GroupId::class.java, "action" to ActionType.FullUpdate.number, "id" to favoritesGroupId, "name" to "___FAVORITES", "isPrimaryGroup" to true))),
            "missedCallsCount" to missedCalls,
            "sharedBlfs" to sharedBlfs,
            "canSeeRecordings" to true,
            "canDeleteRecordings" to true,
            "allowControlOwnRecordings" to true,
            "overrideCurrentStatus" to ext.statusMessage,
            "totalVmails" to voicemails.size,
            "newVmails" to voicemails.values.count { it.isNew },
            "vmailEnabled" to true,
            "monitorExpiration" to ext.monitorExpiration?.let { dateTime(it) },
            "subscriptions" to msg(PushSubscriptions::class.java, "action" to ActionType.FullUpdate.number, "items" to pushSubscriptions.values.map {
                msg(PushSubscription::class.java, "action" to ActionType.FullUpdate.number, "subscription" to it, "lastActivity" to dateTime(LocalDateTime.now(ZoneOffset.UTC).withNano(0)))
            }))
    }

    fun groupMember(ext: Extension): GroupMember = msg(GroupMember::class.java,
        "action" to ActionType.FullUpdate.number,
        "id" to ext.number.toIntOrNull(),
        "extensionNumber" to ext.number,
        "firstName" to ext.firstName,
        "lastName" to ext.lastName,
        "isRegistered" to ext.registered,
        "currentProfile" to (profiles[ext.profileId]?.name ?: ""),
        "currentProfileInternalName" to (profiles[ext.profileId]?.name ?: ""),
        "currentStatus" to ext.statusMessage,
        "queueStatus" to ext.queueStatus,
        "isBusy" to ext.busy,
        "chatStatus" to ext.chatStatus,
        "mobileNumber" to ext.mobile,
        "emailAddress" to ext.email,
        "isInternal" to true,
        "isQueueAgent" to queues.values.any { ext.number in it.agents },
        "vmailEnabled" to true)

    fun groups(): Groups = msg(Groups::class.java,
        "action" to ActionType.FullUpdate.number,
        "fromLocalPbx" to true,
        "isConnected" to true,
        "isAllowed" to true,
        "items" to listOf(msg(Group::class.java,
            "action" to ActionType.FullUpdate.number,
            "id" to 1,
            "name" to "DEFAULT",
            "members" to msg(GroupMembers::class.java, "action" to ActionType.FullUpdate.number,
                "items" to extensions.values.map { groupMember(it) })),
            // the user's favorites, as the group the app finds by this name among the user's groups
            msg(Group::class.java,
                "action" to ActionType.FullUpdate.number,
                "id" to favoritesGroupId,
                "name" to "___FAVORITES",
                "members" to msg(GroupMembers::class.java, "action" to ActionType.FullUpdate.number,
                    "items" to favorites.mapNotNull { extensions[it] }.map { groupMember(it) }))))

    fun extensionList(): ResponseGetExtensions = msg(ResponseGetExtensions::class.java,
        "action" to ActionType.FullUpdate.number,
        "items" to extensions.values.map {
            msg(ExtensionInfo::class.java, "action" to ActionType.FullUpdate.number, "id" to it.number.toIntOrNull(), "number" to it.number,
                "firstName" to it.firstName, "lastName" to it.lastName, "emailAddress" to it.email, "mobileNumber" to it.mobile)
        })

    fun contact(c: PhonebookContact): Contact = msg(Contact::class.java,
        // the fields as the app's Contact setters name them: number the mobile, data3 business, data5 e-mail
        "id" to c.id, "firstName" to c.firstName, "lastName" to c.lastName, "company" to c.company, "number" to c.mobile,
        "addressNumberOrData3" to c.number, "addressNumberOrData5" to c.email,
        "contactType" to c.contactType, "contactImage" to c.picture, "isEditable" to true, "action" to ActionType.FullUpdate.number)

    fun extensionContact(e: Extension): Contact = msg(Contact::class.java,
        "id" to (e.number.toIntOrNull() ?: 0) + 100000, "firstName" to e.firstName, "lastName" to e.lastName, "number" to e.mobile,
        "extensionNumber" to e.number, "addressNumberOrData5" to e.email, "contactType" to 0,
        "action" to ActionType.FullUpdate.number, "vmailEnabled" to true, "registered" to e.registered)

    fun contactOf(number: String): Contact? =
        extensions[number]?.let { extensionContact(it) } ?: phonebook.values.firstOrNull { it.number == number || it.mobile == number }?.let { contact(it) }

    /**
     * Phonebook entries and extensions whose name, company or numbers hold [input], of the asked
     * [sources] (ContactSource numbers; none asked: all): extensions are CS_Extension, phonebook
     * entries CS_Company_3CX or CS_Personal_3CX by their contactType.
     */
    fun lookup(input: String, offset: Int, count: Int, sources: List<Int> = emptyList()): ResponseLookup {
        val q = input.trim().lowercase()
        val asked = { source: ContactSource -> sources.isEmpty() || source.number in sources }
        val all = extensions.values.filter { asked(ContactSource.CS_Extension) }
            .filter { q.isEmpty() || "${it.firstName} ${it.lastName} ${it.number} ${it.mobile} ${it.email}".lowercase().contains(q) }
            .map { extensionContact(it) } +
            phonebook.values.filter { asked(if (it.contactType == 2) ContactSource.CS_Personal_3CX else ContactSource.CS_Company_3CX) }
                .filter { q.isEmpty() || "${it.firstName} ${it.lastName} ${it.company} ${it.number} ${it.mobile} ${it.email}".lowercase().contains(q) }
                .map { contact(it) }
        val page = all.drop(offset.coerceAtLeast(0)).let { if (count > 0) it.take(count) else it }
        return msg(ResponseLookup::class.java, "entries" to page, "totalCount" to all.size)
    }

    fun chatFile(f: StoredFile): ChatFile = msg(ChatFile::class.java, "fileName" to f.name, "fileLink" to f.name, "fileSize" to f.content.size.toLong(), "fileState" to 2,
        "type" to fileType(f.name).number)

    /** The kind of a chat file, as the server tells it by the name's extension. */
    fun fileType(name: String): FileType = when (name.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg", "png", "gif", "webp" -> FileType.FT_Image
        "m4a", "mp3", "ogg", "oga", "wav", "aac", "amr", "opus" -> FileType.FT_Audio
        "mp4", "3gp", "webm", "mov", "mkv" -> FileType.FT_Video
        else -> FileType.FT_Uknown
    }

    fun chatMessage(m: ChatMessageData): ChatMessage {
        val conversation = conversations[m.conversationId]
        val party = conversation?.party ?: ""
        return msg(ChatMessage::class.java,
            "id" to m.id, "idConversation" to m.conversationId, "senderNumber" to m.sender, "senderName" to m.senderName,
            "message" to m.text, "time" to dateTime(m.time), "isNew" to m.isNew, "party" to party, "partyNew" to party,
            "recipient" to recipient(m.sender),
            "recipients" to (listOf(me) + (conversation?.members ?: listOf(party))).map {
                msg(ChatRecipientRef::class.java, "recipient" to recipient(it), "idRecipient" to recipientId(it),
                    "isPrimary" to (it == m.sender), "isMe" to (it == me), "isRead" to (!m.isNew || it == m.sender),
                    "emoji" to m.reactions[it].orEmpty())
            },
            "file" to m.file?.let { chatFile(it) }, "msgGid" to "m${m.id}", "cnvGid" to "c${m.conversationId}")
    }

    /** Each chat party's id as the messages name their sender by (kept for as long as the server runs). */
    private val recipientIds = LinkedHashMap<String, Int>()

    fun recipientId(number: String): Int = recipientIds.getOrPut(number) { nextId() }

    fun messages(list: List<ChatMessageData>): ResponseMyMessages = msg(ResponseMyMessages::class.java, "messages" to list.map { chatMessage(it) })

    fun conversationOf(party: String): Conversation =
        conversations.values.firstOrNull { it.party == party } ?: Conversation(nextId(), party).also { conversations[it.id] = it }

    fun partyInfo(c: Conversation): ChatPartyInfo = msg(ChatPartyInfo::class.java,
        "idConversation" to c.id, "archived" to c.archived, "isExternal" to c.members.any { it !in extensions },
        "read" to c.messages.none { it.isNew && it.sender != me },
        "takenBy" to c.takenBy?.let { recipient(it) }, "publicName" to c.publicName,
        "recipients" to (listOf(me) + c.members).map { msg(ChatRecipientEx::class.java, "recipient" to recipient(it)) })

    /** A chat party: an extension of this server, or an outside number (SMS). */
    fun recipient(number: String): ChatRecipient = msg(ChatRecipient::class.java, "extNumber" to number, "name" to displayName(number),
        "idRecipient" to recipientId(number),
        "recipientType" to (if (number in extensions) ChatRecipientType.CRT_LocalExtension else ChatRecipientType.CRT_External).number,
        "phoneNumber" to number.takeIf { it !in extensions })

    /** [search]: only the conversations with a member whose name or number holds it (all without one); [archived]: the archive's, else the inbox's; latest message first, as the app's list keeps them. */
    fun chatParties(search: String = "", archived: Boolean = false): ResponseMyChatParties {
        val found = conversations.values.filter { c -> c.archived == archived && (search.isEmpty() || c.members.any { displayName(it).contains(search, true) || search in it }) }
            .sortedWith(compareByDescending<Conversation> { c -> c.messages.lastOrNull()?.time }.thenByDescending { it.id })
        return msg(ResponseMyChatParties::class.java,
            // one last message per party, in the same order (an empty one for a conversation without messages)
            "lastMessages" to found.map { c -> c.messages.lastOrNull()?.let { chatMessage(it) } ?: msg(ChatMessage::class.java) },
            "participants" to found.map { partyInfo(it) })
    }

    fun unreadCounts(): ResponseUnreadMessagesCount = msg(ResponseUnreadMessagesCount::class.java,
        "items" to conversations.values.filter { c -> c.messages.any { it.isNew && it.sender != me } }.map { c ->
            // the app reads the party of an unread count as the conversation's id (ChatCounters)
            msg(PartyWithUnreadMessages::class.java, "party" to c.id.toString(), "count" to c.messages.count { it.isNew && it.sender != me })
        })

    /** Call types as the history stores them: 0 incoming, 1 outgoing, 2 missed. */
    fun callHistoryRecord(r: CallRecord): CallHistoryRecord = msg(CallHistoryRecord::class.java,
        "id" to r.id, "dnOwner" to me,
        "connections" to msg(CallHistoryConnections::class.java, "parties" to listOf(msg(CallHistoryParty::class.java,
            "id" to r.id, "callType" to historyType(r), "partyCallerId" to r.number, "partyDN" to r.number, "partyDNName" to r.name,
            "startTime" to dateTime(r.start), "connectedAt" to (if (r.type == 2) null else dateTime(r.start)), "endedAt" to dateTime(r.end),
            "partyContact" to contactOf(r.number)))),
        "hasQualityRecords" to (r.quality != null), "quality" to listOfNotNull(qualityReport(r)?.takeIf { r.qualityListed }))

    /** The call's quality report, if one was measured. */
    fun qualityReport(r: CallRecord): QualityReport? = r.quality?.let { (summary, mos) ->
        msg(QualityReport::class.java, "callID" to r.id, "summary" to summary, "mOS" to mos,
            "party1" to msg(QualityReport.LegReport::class.java, "number" to me), "party2" to msg(QualityReport.LegReport::class.java, "number" to r.number))
    }

    /** The record's type as CallHistoryType numbers: 1 missed, 2 received, 3 outgoing. */
    fun historyType(r: CallRecord): Int = when (r.type) { 0 -> CallHistoryType.Received.number; 1 -> CallHistoryType.Outgoing.number; else -> CallHistoryType.Missed.number }

    /** A page of the call history, of one CallHistoryType ([callType] 0: all calls). */
    fun history(search: String, offset: Int, limit: Int, callType: Int = 0): ResponseCallHistory {
        val q = search.trim().lowercase()
        val list = callHistory.sortedByDescending { it.start }
            .filter { callType == 0 || historyType(it) == callType }
            .filter { q.isEmpty() || it.number.lowercase().contains(q) || it.name.lowercase().contains(q) }
            .drop(offset.coerceAtLeast(0)).let { if (limit > 0) it.take(limit) else it }
        return msg(ResponseCallHistory::class.java, "records" to list.map { callHistoryRecord(it) })
    }

    /**
     * The recordings, [personalOnly]: only those the user took part in; a [participant] text or a
     * [transcription] text: only those with a participant whose name or number holds the one or
     * whose transcription holds the other.
     */
    fun recordingsList(personalOnly: Boolean = false, participant: String = "", transcription: String = ""): ResponseRecordings {
        val who = participant.trim().lowercase()
        val said = transcription.trim().lowercase()
        val list = recordings.values.filter { r -> !personalOnly || me in r.participants }.filter { r ->
            (who.isEmpty() && said.isEmpty()) ||
                (who.isNotEmpty() && r.participants.any { p -> p.lowercase().contains(who) || displayName(p).lowercase().contains(who) }) ||
                (said.isNotEmpty() && r.transcription.lowercase().contains(said))
        }
        return msg(ResponseRecordings::class.java, "records" to list.map { r ->
            msg(RecordingData::class.java, "id" to r.id, "startTime" to timestamp(r.start), "endTime" to timestamp(r.end), "canDelete" to true,
                "isArchived" to r.archived, "participants" to r.participants.map { p ->
                    msg(RecordingParticipant::class.java, "callerContact" to contactOf(p))
                })
        })
    }

    fun conferenceState(m: Meeting): ConferenceState = msg(ConferenceState::class.java,
        "action" to ActionType.FullUpdate.number, "id" to m.id, "scheduleID" to m.id, "name" to m.name, "description" to m.description,
        "startAt" to m.startAt, "endAt" to m.endAt, "pinCode" to m.pin, "ownedBy" to me, "isScheduled" to true, "isActive" to m.active,
        "participants" to msg(ConferenceParticipants::class.java, "action" to ActionType.FullUpdate.number,
            "items" to m.participants.split(',').filter { it.isNotBlank() }.mapIndexed { i, p ->
                msg(ConferenceParticipant::class.java, "id" to i + 1, "number" to p.trim(), "displayName" to displayName(p.trim()))
            }))

    fun conferences(): Conferences = msg(Conferences::class.java, "action" to ActionType.FullUpdate.number, "items" to meetings.values.map { conferenceState(it) })

    /** A new meeting's template (schedule id 0): starts now, the user moderates, with a pin no meeting uses. */
    fun newMeeting(): Meeting {
        val pin = generateSequence { (1000 + nextId() % 9000).toString() }.first { p -> meetings.values.none { it.pin == p } }
        val now = LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        return Meeting(0, "", "", now, now, pin, "", me, "", "")
    }

    fun schedule(m: Meeting): RequestUpsertScheduledConference = msg(RequestUpsertScheduledConference::class.java,
        "id" to m.id, "name" to m.name, "description" to m.description, "startAtUTC" to m.startAt, "endAtUTC" to m.endAt,
        "conferencePIN" to m.pin, "internalParticipants" to m.participants, "moderators" to m.moderators, "emails" to m.emails,
        "callToExternalNumbers" to m.externalNumbers, "calendarType" to m.calendarType,
        "webMeetingScheduleState" to m.webLink.takeIf { it.isNotEmpty() }?.let { msg(WebMeetingState::class.java, "joinLink" to it) })

    fun queuesInfo(): Queues = msg(Queues::class.java, "action" to ActionType.FullUpdate.number, "items" to queues.values.map { q ->
        msg(QueueStat::class.java, "action" to ActionType.FullUpdate.number, "id" to q.id, "number" to q.number, "name" to q.name, "available" to true,
            "agents" to msg(QueueAgents::class.java, "action" to ActionType.FullUpdate.number, "items" to q.agents.entries.map { (number, loggedIn) ->
                val ext = extensions[number]
                msg(QueueAgent::class.java, "action" to ActionType.FullUpdate.number, "id" to number.toIntOrNull(), "number" to number,
                    "firstName" to ext?.firstName, "lastName" to ext?.lastName, "queueStatus" to loggedIn, "available" to (ext?.registered ?: false))
            }))
    })

    /** The abandoned queue calls of [queueNumbers] (none: all queues), newest first, a page of them ([limit] 0: all). */
    fun queueCalls(search: String, offset: Int, limit: Int, queueNumbers: List<String> = emptyList()): ResponseQueueCalls {
        val q = search.trim().lowercase()
        val list = abandonedCalls.sortedByDescending { it.start }
            .filter { queueNumbers.isEmpty() || it.queueNumber in queueNumbers }
            .filter { q.isEmpty() || it.fromNumber.lowercase().contains(q) || it.fromName.lowercase().contains(q) }
            .drop(offset.coerceAtLeast(0)).let { if (limit > 0) it.take(limit) else it }
        return msg(ResponseQueueCalls::class.java, "records" to list.map { c ->
            msg(QueueCallRecord::class.java, "id" to c.id, "queueNumber" to c.queueNumber, "timeStart" to dateTime(c.start),
                "waiting" to c.waiting, "fromUserPart" to c.fromNumber, "fromDisplayName" to c.fromName, "dealStatus" to c.dealStatus,
                "queue" to queues.values.firstOrNull { it.number == c.queueNumber }?.let { msg(Contact::class.java, "firstName" to it.name, "number" to it.number) })
        })
    }

    fun parkingsInfo(): Parkings = msg(Parkings::class.java, "action" to ActionType.FullUpdate.number, "items" to parkings.values.map {
        msg(ParkingInfo::class.java, "action" to ActionType.FullUpdate.number, "id" to it.id, "number" to it.number, "name" to it.name,
            "waitingCalls" to msg(LocalConnections::class.java, "action" to ActionType.FullUpdate.number, "items" to it.parked.mapIndexed { i, caller ->
                msg(LocalConnection::class.java, "action" to ActionType.FullUpdate.number, "id" to it.id * 100 + i, "otherPartyCallerId" to caller, "isIncoming" to true)
            }))
    })

    fun systemParameters(): ResponseSystemParameters = msg(ResponseSystemParameters::class.java,
        "vmailDialCode" to "999", "intercomDialCode" to "*9", "pickupDialCode" to "*20", "chatIsEnabled" to chatIsEnabled,
        "confCallParticipants" to true, "phonebookMinMatch" to 6, "maxChatAttachmentFileSize" to 10L * 1024 * 1024,
        "pbxInternalHost" to "127.0.0.1", "allowBlockCalls" to true, "allowChangePasswords" to true, "maxSimCalls" to 4,
        "systemLanguage" to "en", "crmAddContactAllowed" to true)

    fun greetingsInfo(): ResponseGreetings = msg(ResponseGreetings::class.java,
        "default" to greetings["default"], "available" to greetings["available"], "away" to greetings["away"],
        "outOfOffice" to greetings["outOfOffice"], "custom1" to greetings["custom1"], "custom2" to greetings["custom2"])

    companion object {
        /** A short silent WAV file, the content of the sample voicemail, recording and greeting. */
        fun tone(): ByteArray {
            val samples = 800
            val out = java.io.ByteArrayOutputStream()
            fun int32(v: Int) { out.write(v and 255); out.write(v shr 8 and 255); out.write(v shr 16 and 255); out.write(v shr 24 and 255) }
            fun int16(v: Int) { out.write(v and 255); out.write(v shr 8 and 255) }
            out.write("RIFF".toByteArray()); int32(36 + samples * 2); out.write("WAVE".toByteArray())
            out.write("fmt ".toByteArray()); int32(16); int16(1); int16(1); int32(8000); int32(16000); int16(2); int16(16)
            out.write("data".toByteArray()); int32(samples * 2)
            repeat(samples) { int16(0) }
            return out.toByteArray()
        }
    }
}

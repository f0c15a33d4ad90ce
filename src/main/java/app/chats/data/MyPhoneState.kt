package app.chats.data

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.desktop.AppLog
import app.desktop.TextProvider
import app.voicemail.ContactNameUpdater
import com.telvafen.myphone.proto.Conferences
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.Parkings
import com.telvafen.myphone.proto.Queues
import com.telvafen.myphone.proto.ResponseSystemParameters

/**
 * Holds the current extension, forwarding, queue, conference, parking and system parameter data,
 * each paired with a stream that publishes changes.
 */
class MyPhoneState(
        val profile: TextProvider,
        val stateListener: app.storage.ProfileStore,
        val phoneClient: GroupsRepository
) {
  val extensionInfo: MyExtensionInfo = MyExtensionInfo.newBuilder().buildPartial()

  val extensionStates = BehaviorSubject.create<MyExtensionInfo>()

  /** The own extension's info as the server last sent it (the launcher's handlers read it by this name). */
  val myInfo: MyExtensionInfo get() = extensionStates.value ?: extensionInfo
  val forwardingProfiles = BehaviorSubject.createDefault<ForwardingProfile>(ForwardingProfile.getDefaultInstance())

  /** The forwarding profile in force now, as the server last sent it; null before it has sent one. */
  var currentProfile: ForwardingProfile?
    get() = forwardingProfile ?: forwardingProfiles.value?.takeIf { it != ForwardingProfile.getDefaultInstance() }
    set(value) { forwardingProfile = value }

  /** The current forwarding profile's changes, as the server-message handler publishes them. */
  val currentProfileUpdates: BehaviorSubject<ForwardingProfile> get() = forwardingProfiles

  val queues: Queues = Queues()
  val queueStates = BehaviorSubject.createDefault<Queues>(Queues.getDefaultInstance())

  val conferences: Conferences = Conferences()

  /**
   * A mutable builder, so successive updates merge field by field instead of replacing the whole
   * message.
   */
  val systemParams = ResponseSystemParameters.newBuilder()

  val systemParamsUpdates = BehaviorSubject.create<ResponseSystemParameters>()

  /** The same updates, under the name the screens read them by. */
  val systemParameters: BehaviorSubject<ResponseSystemParameters> get() = systemParamsUpdates

  fun systemParameters(): BehaviorSubject<ResponseSystemParameters> = systemParamsUpdates
  val conferenceStates = BehaviorSubject.createDefault<Conferences>(Conferences.getDefaultInstance())

  val pendingRequests = PublishSubject.create<Any>()

  /** The latest unread-message counts the server sent, per party. */
  val unreadCounts = BehaviorSubject.create<com.telvafen.myphone.proto.ResponseUnreadMessagesCount>()

  val parkings: Parkings = Parkings()
  val parkingStates = BehaviorSubject.create<Parkings>()

  init {
    AppLog.verbose(MY_PHONE_STATE_TAG) { "memdebug create MyPhoneState $this" }
  }

  /**
   * Returns the live builder rather than a copy, so callers' edits change the shared state.
   */
  fun systemParamsBuilder(): ResponseSystemParameters.Builder = systemParams

  fun findContacts(extensionNumber: String, bridgeNumber: String): Single<*> {
    return Single.fromCallable(java.util.concurrent.Callable { java.util.Optional.ofNullable(phoneClient.findDevice3cx(extensionNumber, bridgeNumber)) })
        .subscribeOn(phoneClient.schedulerProvider.single2())
  }

  /**
   * The group member of [extensionNumber] (through the bridge of [bridgeNumber] when it is not
   * blank), now and after each change of the local or bridged members; empty while it is unknown.
   */
  fun observeGroupMember(extensionNumber: String, bridgeNumber: String): io.reactivex.rxjava3.core.Observable<java.util.Optional<com.telvafen.myphone.proto.GroupMember>> =
      io.reactivex.rxjava3.core.Observable.merge(phoneClient.localMembersUpdated, phoneClient.remoteMembersUpdated)
          .startWithItem(Unit)
          .map { java.util.Optional.ofNullable(phoneClient.findMember(extensionNumber, bridgeNumber)) }

  var forwardingProfile: ForwardingProfile? = null
  var forwardingEnabled = false
  var systemParamsPending = false
  var queuesPending = false
  var parkingsPending = false

  /*
   * The names the server-message handler (ActionLambda, arm 11) keeps this state by: each kind of
   * data is taken only once a full update of it has come (the *Received flags), merged into the
   * snapshot above and published on that snapshot's stream.
   */
  var myInfoReceived = false
  var conferencesReceived = false
  var queuesReceived = false
  var parkingsReceived = false
  val myInfoUpdates: BehaviorSubject<MyExtensionInfo> get() = extensionStates
  val conferencesUpdates: BehaviorSubject<Conferences> get() = conferenceStates
  val queuesUpdates: BehaviorSubject<Queues> get() = queueStates
  val parkingsUpdates: BehaviorSubject<Parkings> get() = parkingStates

  /** Schedules whose pin alone changed on the server, as (id, pin) once the conferences hold the change. */
  val scheduleUpdates: PublishSubject<com.telvafen.syronor.conference.ScheduleIdentity> = PublishSubject.create()

  /** The groups and their members of this session (the server's groups updates go there). */
  val groups: GroupsRepository get() = phoneClient

  /** The chat unread counters of this session, kept from the server's counts and new messages. */
  val counters = state.ChatCounters { extensionInfo.number }

  fun updateSystemParams(newSystemParams: ResponseSystemParameters) {
    // Merging keeps earlier fields that the new message leaves unset.
    systemParams.mergeFrom(newSystemParams)

    // default the flag when the merged parameters do not carry it
    if (!systemParams.hasIsEnabled()) {
        systemParams.setIsEnabled(true)
    }
    // Publishes a built snapshot, so subscribers see a value the builder's later changes cannot
    // alter.
    systemParamsUpdates.onNext(systemParams.build())
  }

  /** The groups and members store of this state, as the BLF panel follows its changes. */
  val connection: GroupsRepository get() = phoneClient

  /** The session's groups and members store, under the name the presence list reads it by. */
  val session: GroupsRepository get() = phoneClient

  /** The bridges to other phone systems of this session, through its groups store. */
  val bridgeData: GroupsRepository get() = phoneClient
}

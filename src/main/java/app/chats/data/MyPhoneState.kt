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
  val currentProfile: ForwardingProfile? get() = forwardingProfiles.value?.takeIf { it != ForwardingProfile.getDefaultInstance() }

  val queues: Queues = Queues.getDefaultInstance()
  val queueStates = BehaviorSubject.createDefault<Queues>(Queues.getDefaultInstance())

  val conferences: Conferences = Conferences.getDefaultInstance()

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

  val parkings: Parkings = Parkings.getDefaultInstance()
  val parkingStates = BehaviorSubject.create<Parkings>()

  init {
    AppLog.verbose({ "memdebug create MyPhoneState $this" }, MY_PHONE_STATE_TAG)
  }

  /**
   * Returns the live builder rather than a copy, so callers' edits change the shared state.
   */
  fun systemParamsBuilder(): ResponseSystemParameters.Builder = systemParams

  fun findContacts(extensionNumber: String, bridgeNumber: String): Single<*> {
    return H7.a0_2(1) { phoneClient.findDevice3cx(extensionNumber, bridgeNumber) }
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
}

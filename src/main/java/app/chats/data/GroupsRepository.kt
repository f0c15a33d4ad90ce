package app.chats.data

import android.content.Context
import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class GroupsRepository(
    val context: Context,
    val schedulers: SchedulerProvider,
) {
    var groups: Groups = Groups.getDefaultInstance()
    /**
     * LinkedHashMap keeps entries in insertion order when iterated.
     */
    val groupsById: LinkedHashMap<String, Groups> = LinkedHashMap()
    val membersById: LinkedHashMap<String, GroupMember> = LinkedHashMap()
    val membersByGroupKey: LinkedHashMap<String, BridgedGroupMember> = LinkedHashMap()

    // Reactive subjects
    val groupsSubject = PublishSubject.create<Any>()
    val membersSubject = PublishSubject.create<Any>()

    /**
     * It starts with an empty list, so subscribers get a value at once.
     */
    val groupsState = BehaviorSubject.createDefault(emptyList<Any>())

    /**
     * Both sources are merged and subscribed on the single scheduler, keeping subscription work on
     * one thread.
     */
    val combinedStream: Observable<Any> =
        Observable.merge(groupsSubject, membersSubject)
            .subscribeOn(SchedulerProvider.single2())

    val groupsStream: Observable<Any> =
        groupsSubject.subscribeOn(SchedulerProvider.single2())

    /**
     * A new subscriber first receives the current groups value, then the mapped updates.
     */
    fun observeGroups(): Observable<Any> =
        groupsSubject
            .map(GroupsFunction(this, 0))
            .startWithItem(groups)
            .subscribeOn(SchedulerProvider.single2())

    /**
     * The first item is the groupsById map itself rather than a member value.
     */
    fun observeGroupMembers(): Observable<Any> =
        membersSubject
            .map(GroupsFunction(this, 1))
            .startWithItem(groupsById as Any)
            .subscribeOn(SchedulerProvider.single2())

    // Without a group id the member is looked up directly; otherwise by its key,
    // then by the key prefixed with the group's prefix.
    fun findMember(id: String, groupId: String): GroupMember? =
        if (groupId.isBlank()) membersById[id]
        else membersByGroupKey[id]?.member ?: groupsById[groupId]?.let { it.prefix + id }?.let { membersByGroupKey[it]?.member }

    /** The groups of the local PBX (the current groups), as the groups update step names them. */
    var localGroups: Groups
        get() = groups
        set(value) { groups = value }

    /** The groups of each bridge, by bridge number. */
    val remoteGroups: LinkedHashMap<String, Groups> get() = groupsById

    /** The members of the local groups, by extension number. */
    val localMembers: LinkedHashMap<String, GroupMember> get() = membersById

    /** The members of bridged groups, by the group prefix plus the extension number. */
    val remoteMembers: LinkedHashMap<String, BridgedGroupMember> get() = membersByGroupKey

    /** The combined, sorted group list that the group screens show. */
    @Suppress("UNCHECKED_CAST")
    val groupItems: Subject<List<Any?>> get() = groupsState as Subject<List<Any?>>

    /** Told when the local members were rebuilt. */
    val localMembersUpdated: Subject<Any> get() = groupsSubject

    /** Told when the members of a bridge were rebuilt. */
    val remoteMembersUpdated: Subject<Any> get() = membersSubject

    /** The schedulers lookups run on. */
    val schedulerProvider: SchedulerProvider get() = schedulers

    /** The group member dialled by [extensionNumber], through the bridge of [bridgeNumber] when it is not blank. */
    fun findDevice3cx(extensionNumber: String, bridgeNumber: String): GroupMember? = findMember(extensionNumber, bridgeNumber)

    companion object {
        @JvmField
        val TAG: String = "SoftClient." + "GroupsRepository"
    }

    /** Each change of the groups or their members, as the BLF panel refreshes on it. */
    val changes: Observable<Any> get() = combinedStream

    /** The group members as they change (observeGroupMembers), as the presence list follows them. */
    val updates: Observable<Any> get() = observeGroupMembers()

    /** A bridge to another phone system: its number here and the number it has on the remote side. */
    data class Bridge(val number: String, val remoteNumber: String)

    /** The bridges the groups updates listed (groups not from the local system), on each update. */
    fun observe(): Observable<List<Bridge>> =
        groupsSubject.map { Unit }.startWithItem(Unit)
            .map { groupsById.values.filter { !it.fromLocalPbx }.map { Bridge(it.bridgeNumber, it.remotePbx) } }
            .subscribeOn(SchedulerProvider.single2())
}

/*
 * Builds the presence list of phone-system group members and streams it to the screen. buildGroups
 * filters the server's Groups items and expands them into (member, group) pairs. It merges pairs
 * that share a member id, and createEntry turns each merged member into a GroupMemberInfo with a
 * name, image, id and a Status from buildStatus. Status icons come from resolveMemberResource,
 * which checks the member's flags before mapping the profile name through one of two EnumMap
 * tables, chosen by whether the active profile is the default. observeProfiles and
 * observeSearchResults combine profile, account, group and search-text streams, throttle bursts of
 * group updates, and hop between the computation and io schedulers.
 */
package app.presence

import android.content.Context
import app.common.CommonUtils
import app.desktop.ProfileMappers
import app.mappers.CombinedMapper
import app.search.SearchResultsCombiner
import app.forwarding2.AvailabilityStatus
import app.support.MyPhoneStreams
import app.chats.data.GroupInfo
import app.support.PresenceFormat
import app.tasks.PresenceTasks
import app.dialog.ContactFieldFactory
import textutil.normalizeForSearch
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.presence.Status
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import app.shared.createFromGroup
import app.presence.GroupSelector as GroupSequenceFunctions
import app.presence.GroupMember as GroupMemberInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class PresenceService(
    val context: Context,
    private val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val schedulers: SchedulerProvider,
    private val asserts: Asserts
) : IPresenceService {

    companion object {
        private val TAG = "Dialer." + "PresenceService"

        /**
         * Icon and colour for each availability status, used when the active profile is the
         * default one or there is none. A status missing from the map falls back to OFFLINE in
         * resolveResource.
         */
        private val statusResources = arrayOf(
            AvailabilityStatus.Available to
                    StatusIcon(R.drawable.ic_presence_available, R.color.presence_available),
            AvailabilityStatus.Away to
                    StatusIcon(R.drawable.ic_presence_away, R.color.presence_away),
            AvailabilityStatus.OutOfOffice to
                    StatusIcon(R.drawable.ic_presence_out_of_office, R.color.presence_out_of_office),
            AvailabilityStatus.CustomAvailable to
                    StatusIcon(R.drawable.ic_presence_custom_available, R.color.presence_custom_available),
            AvailabilityStatus.CustomAway to
                    StatusIcon(R.drawable.ic_presence_custom_away, R.color.presence_custom_away)
        ).toMap(EnumMap<AvailabilityStatus, StatusIcon>(AvailabilityStatus::class.java))

        /**
         * Has the same keys as statusResources, and only the two custom statuses get different
         * drawables and colours. This table is used when the active profile is not the default.
         */
        private val customStatusResources = arrayOf(
            AvailabilityStatus.Available to
                    StatusIcon(R.drawable.ic_presence_available, R.color.presence_available),
            AvailabilityStatus.Away to
                    StatusIcon(R.drawable.ic_presence_away, R.color.presence_away),
            AvailabilityStatus.OutOfOffice to
                    StatusIcon(R.drawable.ic_presence_out_of_office, R.color.presence_out_of_office),
            AvailabilityStatus.CustomAvailable to
                    StatusIcon(R.drawable.ic_custom_presence_custom_available, R.color.presence_predefined_status),
            AvailabilityStatus.CustomAway to
                    StatusIcon(R.drawable.ic_custom_presence_custom_away, R.color.presence_unavailable)
        ).toMap(EnumMap<AvailabilityStatus, StatusIcon>(AvailabilityStatus::class.java))

        fun buildGroups(
            presenceService: PresenceService, groups: Groups, fwdNumber: String?,
            showMobileProfiles: Boolean, callCenterNumber: String?,
            accountId: String, isUnregisteredAvailable: Boolean
        ): List<GroupMemberInfo> {
            val asserts = presenceService.asserts
            // buildGroups expects the single-thread scheduler. On any other thread the mismatch is
            // reported through asserts.fail, and building goes on only if fail returns.
            if (!asserts.threadChecker.isSingleThread()) {
                asserts.fail(
                    AssertionError("not the `single` thread"),
                    TAG,
                    "Groups must be processed on the Rx Single scheduler"
                )
            }
            // The sequence is lazy: items that pass ITEM_FILTER are expanded by MEMBER_PAIRS into
            // pairs of a member (first) and a group (second).
            val groupsList = groups.itemsList.asSequence()
                .filter(GroupSequenceFunctions.ITEM_FILTER)
                .flatMap(GroupSequenceFunctions.MEMBER_PAIRS)
            // Pairs are grouped by member id in first-seen order. For example, pairs (m7, A) and
            // (m7, B) give one entry for m7 whose memberGroups hold A and B.
            return groupsList.groupBy { it.first.id }
                .map { entry ->
                    val items = entry.value
                    // The first pair's member supplies every contact field; later pairs with the
                    // same id contribute only their group.
                    val contact = items[0].first
                    val memberGroups = items.map { it.second }.map {
                        createFromGroup(presenceService.context, it, groups.bridgeNumber, groups.remotePbx)
                    }
                    // A member is selectable only in a local group (no bridge number) and only
                    // when its extension equals the forwarding number. A null fwdNumber therefore
                    // leaves every member unselectable.
                    val isSelectable = groups.bridgeNumber.isNullOrEmpty() && fwdNumber == contact.extensionNumber
                    presenceService.createEntry(
                        groups,
                        showMobileProfiles,
                        callCenterNumber,
                        accountId,
                        isSelectable,
                        contact,
                        memberGroups,
                        isUnregisteredAvailable
                    )
                }.toList()
        }

        /** The group list built for one query (buildGroups under the name the list mappers call). */
        fun buildItems(
            presenceService: PresenceService, groups: Groups, fwdNumber: String?,
            showMobileProfiles: Boolean, callCenterNumber: String?,
            accountId: String, isUnregisteredAvailable: Boolean
        ) = buildGroups(presenceService, groups, fwdNumber, showMobileProfiles, callCenterNumber, accountId, isUnregisteredAvailable)

        /** The members of one remote group (buildGroups under the name the remote-list step calls). */
        fun buildMembers(
            presenceService: PresenceService, groups: Groups, fwdNumber: String?,
            showMobileProfiles: Boolean, callCenterNumber: String?,
            accountId: String, isUnregisteredAvailable: Boolean
        ) = buildGroups(presenceService, groups, fwdNumber, showMobileProfiles, callCenterNumber, accountId, isUnregisteredAvailable)
    }

    val stateCache = PresenceStateCache()

    /**
     * switchMap drops the previous controller state's stream whenever myPhoneStates emits, so
     * status changes always come from the current state.
     */
    val statusChanges: Observable<*> = myPhoneController.myPhoneStates
        .switchMap(PresenceFunctions.STATE_CHANGES)

    private fun createEntry(
        groups: Groups,
        showMobileProfiles: Boolean,
        callCenterNumber: String?,
        accountAlias: String,
        isSelectable: Boolean,
        groupMember: GroupMember,
        memberGroups: List<GroupInfo>,
        isUnregisteredAvailable: Boolean
    ): GroupMemberInfo {
        val status = buildStatus(context, groupMember, callCenterNumber, accountAlias)
        val firstName = groupMember.firstName
        val lastName = groupMember.lastName
        // The display name and initials come from the first and last name, with an empty third
        // part.
        val extensionParts = ContactFieldFactory.create(firstName, lastName, "", showMobileProfiles)
        // A member with no name falls back to CommonUtils.concat of the group prefix and the
        // extension number.
        val extensionName = extensionParts.displayName.ifEmpty {
            CommonUtils.concat(groups.prefix, groupMember.extensionNumber)
        }
        // The image is resolved only when the member has one; otherwise the empty string is
        // stored.
        val contactImage = if (groupMember.contactImage.isNotEmpty()) {
            myPhoneController.resolveContactImage(groupMember.contactImage)
        } else {
            ""
        }
        val recipient = groups.bridgeNumber
        // A bridged member's id gets '@' and the bridge number appended, so member 42 over bridge
        // 900 becomes "42@900". This keeps equal ids on different bridges distinct, while local
        // members keep the bare id.
        val id = if (recipient.isNullOrEmpty()) {
            groupMember.id.toString()
        } else {
            "${groupMember.id}@$recipient"
        }
        // Only local, non-selectable members can be the own extension, and the member's own flag
        // decides.
        val isMyExtension = if (recipient.isNullOrEmpty() && !isSelectable) {
            groupMember.isMyExtension
        } else {
            false
        }
        return GroupMemberInfo(
            id,
            groups.prefix,
            recipient,
            contactImage,
            isSelectable,
            groupMember.extensionNumber,
            isMyExtension,
            groupMember.mobileNumber,
            groupMember.emailAddress,
            extensionName,
            groupMember.firstName.normalizeForSearch(),
            groupMember.lastName.normalizeForSearch(),
            extensionParts.initials,
            memberGroups,
            status
        )
    }

    fun buildStatus(context: Context, groupMember: GroupMember, callCenterNumber: String?, accountAlias: String): Status {
        val resource = resolveMemberResource(groupMember)
        // During a temporary change, the override fields supply the profile, number, forwarding
        // type and status text, and price is filled from the override attached data. The
        // registered, busy, dnd and ringing flags and the icon come from the member in both
        // branches.
        return if (groupMember.isStatusTemporarilyChanged) {
            Status(
                price = groupMember.overrideAttachedData,
                name = PresenceFormat.profileName(
                    context,
                    callCenterNumber,
                    accountAlias,
                    groupMember.overrideCurrentProfileInternalName,
                    groupMember.overrideCurrentProfile
                ),
                number = groupMember.overrideNumber,
                type = groupMember.overrideFwdType,
                externalInfo = groupMember.overrideCurrentStatus,
                registered = groupMember.isRegistered,
                busy = groupMember.isBusy,
                dnd = groupMember.isDnd,
                ringing = groupMember.isRinging,
                resource = DrawableEntity.Resource(resource.iconRes),
                hint = resource.colorRes
            )
        } else {
            Status(
                name = PresenceFormat.profileName(
                    context,
                    callCenterNumber,
                    accountAlias,
                    groupMember.currentProfileInternalName,
                    groupMember.currentProfile
                ),
                number = groupMember.awayNumber,
                type = groupMember.awayFwdType,
                externalInfo = groupMember.currentStatus,
                registered = groupMember.isRegistered,
                busy = groupMember.isBusy,
                dnd = groupMember.isDnd,
                ringing = groupMember.isRinging,
                resource = DrawableEntity.Resource(resource.iconRes),
                hint = resource.colorRes
            )
        }
    }

    fun observeProfiles(): Observable<*> {
        // The profile stream is reduced to its account id, and repeats are dropped so that only a
        // change of account passes on.
        val profilesFlow = profileRegistry.profileStream
            .map(ProfileMappers.PROFILE_ACCOUNT_ID)
            .distinctUntilChanged()

        val accountsFlow = MyPhoneStreams.accountChanges(myPhoneController)

        // The pair is recomputed when either the account id or the accounts change. Mapped results
        // that equal the previous one are dropped.
        return Observables.combineLatest(
            profilesFlow,
            accountsFlow
        ).map(PresenceServiceFunctions(this, 0)).distinctUntilChanged()
    }

    fun observeSearchResults(searchTextStream: Observable<String>, exclusionStream: Observable<Any>, adjustForProfile: Boolean): Observable<*> {
        val controller = myPhoneController
        val contactsFlow = controller.myPhoneStates.switchMap(PresenceFunctions.LOCAL_GROUPS)
        // throttleWithTimeout emits only after 200 ms of quiet, timed on the computation
        // scheduler, so a burst of group updates yields just its last value.
        val sms = contactsFlow.throttleWithTimeout(200, TimeUnit.MILLISECONDS, schedulers.computation())
        val ringingStatus = controller.myPhoneStates.switchMap(PresenceFunctions.GROUPS_BY_ID)
            .throttleWithTimeout(200, TimeUnit.MILLISECONDS, schedulers.computation())

        // Any of the three inputs emitting recomputes the results. combineLatest waits until each
        // has emitted once, so nothing appears until both the search text and the exclusion stream
        // have emitted.
        return Observable.combineLatest(
            observeProfiles()
                .observeOn(schedulers.computation())
                .switchMap(CombinedMapper(14, sms, ringingStatus, this, false))
                .observeOn(schedulers.io())
                .map(PresenceServiceFunctions(this, 5)),
            searchTextStream.observeOn(schedulers.io()),
            exclusionStream.observeOn(schedulers.io()),
            SearchResultsCombiner(adjustForProfile, 2)
        )
    }

    /**
     * The task runs on the computation scheduler of the extensions state, and its output is then
     * mapped by PresenceServiceFunctions kind 4.
     */
    fun filterByCommunicationSelection(list: List<*>) = myPhoneController.state.extensions.let { phonesState ->
        Single.create(PresenceTasks(list, 19, phonesState))
            .subscribeOn(phonesState.schedulers.computation())
            .map(PresenceServiceFunctions(this, 4))
    }

    fun resolveResource(status: AvailabilityStatus): StatusIcon {
        // The default table is used when there is no active profile or it has no features.
        val useDefault = myPhoneController.activeProfile?.features?.isDefault ?: true

        return if (useDefault) {
            val profileResource = statusResources[status]
            profileResource ?: StatusIcon.OFFLINE
        } else {
            val customResource = customStatusResources[status]
            customResource ?: StatusIcon.OFFLINE
        }
    }

    fun resolveMemberResource(groupMember: GroupMember): StatusIcon {
        return if (groupMember.isRinging) {
            StatusIcon.DND
        } else {
            // The order sets precedence: an unregistered member shows offline even when busy, and
            // busy wins over DND. Only a registered, non-busy, non-DND member gets an icon from
            // its profile.
            when {
                !groupMember.isRegistered -> StatusIcon.OFFLINE
                groupMember.isBusy -> StatusIcon.BUSY
                groupMember.isDnd -> StatusIcon.DND
                else -> {
                    // The profile name comes from the override field while a temporary change is
                    // active, as in buildStatus. A name that findStateByName does not know yields
                    // the offline icon.
                    val statusId = if (groupMember.isStatusTemporarilyChanged) {
                        groupMember.overrideCurrentProfileInternalName
                    } else {
                        groupMember.currentProfileInternalName
                    }
                    val status = AvailabilityStatus.findStateByName(statusId)
                    if (status != null) {
                        resolveResource(status)
                    } else {
                        StatusIcon.OFFLINE
                    }
                }
            }
        }
    }

    /**
     * The favorites group of the own extension, or empty when it has none (the car's team tab);
     * GroupMemberMapper kind 1 picks it from the extension's groups.
     */
    @Suppress("UNCHECKED_CAST")
    val favoriteGroup: Observable<java.util.Optional<GroupInfo>>
        get() = app.shared.ControllerObservables.myExtensionInfo(myPhoneController)
            .map(GroupMemberMapper(this, 1)) as Observable<java.util.Optional<GroupInfo>>

    fun observeExtension(extNumber: String, bridgeNumber: String): Observable<*> {
        // switchMap re-runs the selector on each status change and drops the previous selection's
        // stream. distinctUntilChanged then suppresses repeated values.
        val selector = ExtensionSelector(extNumber, bridgeNumber, this, 0)
        return statusChanges.switchMap(selector as Function<Any, ObservableSource<Any>>).distinctUntilChanged()
    }

    /** The known members for the given ids (a queue's agents), keyed by id. */
    fun loadMembers(ids: List<*>) = filterByCommunicationSelection(ids)
}

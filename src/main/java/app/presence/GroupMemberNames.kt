package app.presence

import com.telvafen.myphone.proto.Groups
import io.reactivex.rxjava3.core.Observable

/** A built group member, as the pipeline steps name it. */
typealias GroupMemberCard = GroupMember

/** A list snapshot of members (with whether any groups exist, and the search text), as the pipeline steps name it. */
internal typealias GroupMemberList = GroupMembersData

/** The group data turned into members, under the name the pipeline steps call it by (buildGroups). */
internal fun PresenceService.Companion.buildMembers(
    presenceService: PresenceService, groups: Groups, fwdNumber: String?,
    showMobileProfiles: Boolean, callCenterNumber: String?,
    accountId: String, isUnregisteredAvailable: Boolean
): List<GroupMember> =
    buildGroups(presenceService, groups, fwdNumber, showMobileProfiles, callCenterNumber, accountId, isUnregisteredAvailable)

/** The same as [buildMembers], under the name the dispatch steps call it by. */
internal fun PresenceService.Companion.buildItems(
    presenceService: PresenceService, groups: Groups, fwdNumber: String?,
    showMobileProfiles: Boolean, callCenterNumber: String?,
    accountId: String, isUnregisteredAvailable: Boolean
): List<GroupMember> =
    buildGroups(presenceService, groups, fwdNumber, showMobileProfiles, callCenterNumber, accountId, isUnregisteredAvailable)

/**
 * The live presence of each extension number in [extensions] (local ones, no bridge), as one list
 * in the same order, again whenever one of them changes; an empty list gives one empty list.
 */
fun PresenceService.loadMembers(extensions: List<*>): Observable<List<Any>> =
    if (extensions.isEmpty()) {
        Observable.just(emptyList())
    } else {
        Observable.combineLatest(extensions.map { observeExtension(it.toString(), "") }) { values -> values.toList() }
    }

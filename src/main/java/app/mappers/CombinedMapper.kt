package app.mappers

import app.presence.ExtensionOptions
import app.presence.GroupMember
import app.presence.GroupMembersData
import app.presence.PresenceService
import com.telvafen.myphone.proto.Groups
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.chats.data.FilterType
import app.chats.data.GroupInfo
import app.presence.AppDependencies
import app.presence.SearchResultsMapper
import java.util.Optional

/**
 * Builds a list stream from the current options and two source streams; [kind] picks the list.
 * Kind 14 is the team list of the presence service: for each change of the profile's options it
 * combines the local groups ([first]) with the bridged groups ([second], keyed by bridge) and
 * turns every member of both into one presence row.
 * Kind 13 is the presence screen's team list (ProfileMapper mode 1, [first] the screen's
 * dependencies, [second] its search text, [owner] the selected group): for each value of the
 * show-unregistered setting, the members that match the search and belong to the selected group
 * (All: everyone, Favorites: the favorites group's), unregistered ones only when the setting is on,
 * as the screen's rows (SearchResultsMapper), handed on on the main thread, where the screen binds them.
 */
class CombinedMapper(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val owner: Any?,
    val flag: Boolean
) : Function<Any, Observable<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Observable<Any> = when (kind) {
        14 -> {
            val options = value as ExtensionOptions
            val service = owner as PresenceService
            Observable.combineLatest(
                Observable.wrap(first as ObservableSource<Any>),
                Observable.wrap(second as ObservableSource<Any>)
            ) { local, remote ->
                val members = ArrayList<GroupMember>()
                val groups = ArrayList<Groups>()
                if (local is Groups) groups.add(local)
                if (remote is Map<*, *>) remote.values.filterIsInstance<Groups>().forEach { groups.add(it) }
                for (item in groups) {
                    members.addAll(
                        PresenceService.buildGroups(
                            service, item, options.myExtension, options.isFamilyNameFirst,
                            options.custom1Name, options.custom2Name, options.vmailEnabledFlagFeature
                        )
                    )
                }
                // hasGroups tells an account without groups from one whose groups have no members.
                GroupMembersData(members, groups.any { it.itemsCount > 0 }, "") as Any
            }
        }
        13 -> {
            val showUnregistered = value as Boolean
            val dependencies = first as AppDependencies
            Observable.combineLatest(
                dependencies.presenceService.observeSearchResults(second as Observable<String>, Observable.just<Any>(emptyList<Any>()), flag),
                owner as Observable<Any>
            ) { found, selected ->
                val data = found as GroupMembersData
                val group = selected as GroupInfo
                val items = data.items.filter { member ->
                    (showUnregistered || member.status.isRegistered) && when (group.type) {
                        FilterType.All -> true
                        FilterType.Favorites -> member.groups.any { it.isFavorites() }
                        else -> member.groups.any { it.groupId == group.groupId && it.bridgeNumber == group.bridgeNumber }
                    }
                }
                SearchResultsMapper(Optional.of(dependencies.profileRegistry)).apply(Triple(GroupMembersData(items, data.hasGroups, data.searchText), true, false))
            }.observeOn(dependencies.schedulers.main())
        }
        else -> throw IllegalArgumentException("Unknown list kind $kind")
    }
}

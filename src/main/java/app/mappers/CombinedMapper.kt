package app.mappers

import app.presence.ExtensionOptions
import app.presence.GroupMember
import app.presence.GroupMembersData
import app.presence.PresenceService
import com.telvafen.myphone.proto.Groups
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Builds a list stream from the current options and two source streams; [kind] picks the list.
 * Kind 14 is the team list of the presence service: for each change of the profile's options it
 * combines the local groups ([first]) with the bridged groups ([second], keyed by bridge) and
 * turns every member of both into one presence row.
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
        else -> throw IllegalArgumentException("Unknown list kind $kind")
    }
}

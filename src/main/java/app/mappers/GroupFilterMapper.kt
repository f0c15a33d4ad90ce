package app.mappers

import app.chats.data.GroupInfo
import app.presence.AppDependencies
import app.presence.GroupFilterChoice
import app.presence.GroupFilterData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The presence list's group choice; [kind] 13 is the only one: from the (groups, keypad in a call)
 * pair it gives the filter state, starting on the group chosen last (GroupFilterChoice; the first
 * one, All, when there is none or it has gone) and moving to each group picked in [requests] that
 * is in the list. The choice is kept by the view model's saving step (GroupFilterSaver).
 */
class GroupFilterMapper(val presenter: AppDependencies, val kind: Int, val requests: Observable<Any>) :
    Function<Any, Observable<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Observable<Any> {
        val groups = (value as Pair<*, *>).first as List<GroupInfo>
        val first = GroupFilterChoice.saved?.takeIf { it in groups } ?: groups.firstOrNull() ?: return Observable.empty()
        return requests
            .filter { it is GroupInfo && it in groups }
            .map { it as GroupInfo }
            .startWithItem(first)
            .map { selected -> GroupFilterData(groups, selected, groups.indexOf(selected)) as Any }
    }
}

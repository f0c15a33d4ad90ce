package app.presence

import app.chats.data.GroupInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/** The presence list's filter state under the name the saving step reads it by. */
typealias GroupFilterState = GroupFilterData

/** The group the filter state has chosen. */
val GroupFilterData.filter: GroupInfo get() = selectedGroup

/**
 * The presence list's group choice, kept for the app's run: the list starts on it again when it
 * is shown next (see app.mappers.GroupFilterMapper).
 */
object GroupFilterChoice {
    @Volatile
    @JvmStatic
    var saved: GroupInfo? = null
}

/**
 * Saves the chosen group [filter] ([kind] 0 is the only one), once the current group list is
 * known: a choice that is not in the list (a group that has gone) is not kept.
 */
class GroupFilterSaver(val filter: GroupInfo, val kind: Int) : Function<Any, Completable> {
    override fun apply(groups: Any): Completable = Completable.fromAction {
        if ((groups as List<*>).contains(filter)) GroupFilterChoice.saved = filter
    }
}

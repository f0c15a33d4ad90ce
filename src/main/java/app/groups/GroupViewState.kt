package app.groups

import app.model.Option

/**
 * What the group view shows: the group's [title], the [options] (its members) that match the
 * search text, and whether the view is [enabled].
 */
data class GroupViewState(val title: String, val options: List<Option>, val enabled: Boolean) {
    companion object {
        /** No group: nothing to show. */
        @JvmField
        val EMPTY = GroupViewState("", emptyList(), false)
    }
}

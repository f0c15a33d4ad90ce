/*
 * Group filter state: the available groups, the selected group and a selection position.
 */
package app.presence

import app.chats.data.GroupInfo

data class GroupFilterData(
    val groups: List<GroupInfo>,
    val selectedGroup: GroupInfo,
    val selectionPos: Int
)

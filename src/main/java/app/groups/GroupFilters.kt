package app.groups

import app.chats.data.GroupInfo

/** The group filters offered to the user: one entry per group the user can filter by. */
data class GroupFilters(val filters: List<GroupInfo>)

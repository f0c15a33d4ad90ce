package app.rx2

import app.chats.data.FilterType
import app.chats.data.GroupInfo

/*
 * A group as the groups-list selection reads it: its key is its id label ("12" or "12@100"); the
 * system groups are the ones the phone system makes (all, favorites, BLF), and the default one is
 * the group of all members.
 */

internal val GroupInfo.key: String get() = idLabel

internal fun GroupInfo.isSystem(): Boolean = type != FilterType.Regular

internal fun GroupInfo.isDefault(): Boolean = type == FilterType.All

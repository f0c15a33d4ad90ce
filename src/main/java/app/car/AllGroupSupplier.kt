/*
 * Builds a fresh GroupInfo of type All, labelled "All", each time it is invoked.
 */
package app.car

import app.chats.data.GroupInfo
import app.chats.data.FilterType as GroupType

internal object AllGroupSupplier : () -> GroupInfo {

    override fun invoke() = GroupInfo(
        "",
        "",
        -1,
        "All",
        GroupType.All
    )
}

/*
 * Builds GroupInfo for a bridge group from an id and name, or from a proto Group, turning the
 * reserved name ___FAVORITES into the Favorites type with a localized name.
 */
package app.shared

import android.content.Context
import app.chats.data.GroupInfo
import app.chats.data.FilterType as GroupType
import com.telvafen.myphone.proto.Group
import com.telvafen.syronor.R

fun create(
    context: Context,
    groupId: Int,
    groupName: String?,
    bridgeNumber: String,
    bridgeName: String?
): GroupInfo {
    // The match is case-sensitive, so a name differing only in case stays Regular.
    val favorites = groupName.equals("___FAVORITES", ignoreCase = false)
    val type = if (favorites) GroupType.Favorites else GroupType.Regular
    val name = if (favorites) context.getString(R.string.bridge_favorites_group_name) else groupName
    // Throws NullPointerException if bridgeName, or a non-favorites groupName, is null.
    return GroupInfo(bridgeNumber, bridgeName!!, groupId, name!!, type)
}

fun createFromGroup(
    context: Context,
    group: Group,
    bridgeNumber: String,
    bridgeName: String?
): GroupInfo {
    val groupId = group.id
    val groupName = group.name
    return create(context, groupId, groupName, bridgeNumber, bridgeName)
}

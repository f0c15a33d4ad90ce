package app.chats.data

import kotlinx.serialization.Serializable

/**
 * Kind of a contact group: a PBX group (Regular), the favourites group, and the fixed "All" and
 * "BLF" filter entries that the team list puts in front of the groups. Stored by name inside
 * GroupInfo.
 */
@Serializable
enum class FilterType {
    Regular,
    Favorites,
    All,
    Blf,
}

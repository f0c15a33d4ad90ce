package app.chats.data

import java.util.Objects
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GroupInfoSerializer::class)
data class GroupInfo(
    val bridgeNumber: String,
    val bridgeName: String,
    val groupId: Int,
    val groupName: String,
    val type: FilterType,
) {
    /**
     * With an empty bridge number the label is just the id, for example "12"; otherwise "12@100".
     */
    val idLabel: String by lazy {
        if (bridgeNumber.isEmpty()) {
            "$groupId"
        } else {
            val id = groupId.toString()
            "$id@$bridgeNumber"
        }
    }

    val nameLabel: String by lazy {
        // Favorites groups get a leading space in front of the name.
        val prefix = if (isFavorites()) " " else ""
        // A bridged group is shown as "bridge\group", joined by one backslash.
        if (bridgeName.isNotEmpty()) {
            "$prefix$bridgeName\\$groupName"
        } else {
            "$prefix$groupName"
        }
    }

    fun isFavorites(): Boolean = type == FilterType.Favorites

    /**
     * Negative ids count as invalid; zero is valid.
     */
    fun hasValidId(): Boolean = groupId >= 0

    // Only the bridge number and the group id take part in the hash.
    override fun hashCode(): Int = Objects.hash(bridgeNumber, groupId)

    companion object {
        // Only slot 4 holds a serializer; the null slots are primitives that the serializer
        // supplies on its own.
        @JvmField
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, null, FilterType.serializer())
    }

    /** The group's key (the id label, "12" or "12@100"), as a profile keeps its groups by. */
    val key: String get() = idLabel
}

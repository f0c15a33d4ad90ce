/*
 * Holds a group member together with a bridge number.
 */
package app.chats.data

import com.telvafen.myphone.proto.GroupMember

data class BridgedGroupMember(
    val bridgeNumber: String,
    val member: GroupMember,
)

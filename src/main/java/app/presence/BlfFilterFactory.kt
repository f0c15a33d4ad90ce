/*
 * Singleton giving the BLF filter entry, with group id -3 and the fixed name "BLF", and empty
 * bridge fields.
 */
package app.presence

import app.chats.data.FilterType
import app.chats.data.GroupInfo

object BlfFilterFactory : () -> GroupInfo {
	override fun invoke(): GroupInfo = GroupInfo(
		bridgeNumber = "",
		bridgeName = "",
		groupId = -3,
		groupName = "BLF",
		type = FilterType.Blf
	)
}

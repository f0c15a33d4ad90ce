/*
 * Builds a pseudo group filter entry with empty bridge fields: kind 0 gives the All filter with
 * group id -1, and any other kind gives the Favorites filter with id -2, both named from string
 * resources.
 */
package app.presence

import app.chats.data.FilterType
import app.chats.data.GroupInfo
import com.telvafen.syronor.R

class AllFavoritesFilterFactory(
	val dependencies: AppDependencies,
	val kind: Int
) : () -> GroupInfo {
	override fun invoke(): GroupInfo = when (kind) {
		0 -> GroupInfo(
			bridgeNumber = "",
			bridgeName = "",
			groupId = -1,
			groupName = dependencies.context.getString(R.string.all),
			type = FilterType.All
		)

		else -> GroupInfo(
			bridgeNumber = "",
			bridgeName = "",
			groupId = -2,
			groupName = dependencies.context.getString(R.string.favorites),
			type = FilterType.Favorites
		)
	}
}

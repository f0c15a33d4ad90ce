/*
 * Holds one agent row's display and search data in read-only properties. Equality, hash and text
 * form each cover all eleven properties, so two items are equal only when every shown value
 * matches.
 */
package app.agentlist

import app.selection.Identifiable
import com.telvafen.widget.UserImageData

class AgentListItem(
	val agentId: Int,
	val number: String?,
	val title: String,
	val subtitle: String?,
	val imageData: UserImageData,
	val firstNameForSearch: String?,
	val lastNameForSearch: String?,
	val email: String?,
	val isMe: Boolean,
	val isLoggedIn: Boolean,
	val canManage: Boolean
) : Identifiable {
	/**
	 * The selection id is the agent id alone. Two items that differ only in, say, isLoggedIn share
	 * an id but are not equal.
	 */
	override val id get() = agentId

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AgentListItem) return false
		if (agentId != other.agentId) return false
		if (number != other.number) return false
		if (title != other.title) return false
		if (subtitle != other.subtitle) return false
		if (imageData != other.imageData) return false
		if (firstNameForSearch != other.firstNameForSearch) return false
		if (lastNameForSearch != other.lastNameForSearch) return false
		if (email != other.email) return false
		if (isMe != other.isMe) return false
		if (isLoggedIn != other.isLoggedIn) return false
		if (canManage != other.canManage) return false
		return true
	}

	/**
	 * Uses a 31-multiplier hash over the same fields that equals compares, with 0 for each null
	 * string, so equal items always hash alike.
	 */
	override fun hashCode(): Int {
		var result = agentId.hashCode()
		result = 31 * result + (number?.hashCode() ?: 0)
		result = 31 * result + title.hashCode()
		result = 31 * result + (subtitle?.hashCode() ?: 0)
		result = 31 * result + imageData.hashCode()
		result = 31 * result + (firstNameForSearch?.hashCode() ?: 0)
		result = 31 * result + (lastNameForSearch?.hashCode() ?: 0)
		result = 31 * result + (email?.hashCode() ?: 0)
		result = 31 * result + isMe.hashCode()
		result = 31 * result + isLoggedIn.hashCode()
		result = 31 * result + canManage.hashCode()
		return result
	}

	/**
	 * The agent id is printed under the label id, matching the id property rather than the field
	 * name.
	 */
	override fun toString(): String {
		return "AgentListItem(id=$agentId, number=$number, title=$title, subtitle=$subtitle, " +
			"imageData=$imageData, firstNameForSearch=$firstNameForSearch, lastNameForSearch=$lastNameForSearch, " +
			"email=$email, isMe=$isMe, isLoggedIn=$isLoggedIn, canManage=$canManage)"
	}
}

package app.agentlist

import app.dialog.ContactSorting
import java.util.Comparator

/**
 * Kind 0 orders agents with the current user first, then by title;
 * any other kind orders queue entries by their sort key.
 */
class AgentComparator(
	val kind: Int
) : Comparator<Any> {

	override fun compare(a: Any, b: Any): Int {
		// Non-zero kinds assume QueueEntry inputs; passing agent items here throws
		// ClassCastException.
		if (kind != 0) return compareValues((a as QueueEntry).sortKey, (b as QueueEntry).sortKey)

		a as AgentListItem
		b as AgentListItem
		// Puts the current user first; when both or neither are isMe, the title decides.
		if (a.isMe) {
			if (!b.isMe) return -1
		} else if (b.isMe) return 1

		val aName = a.title
		val bName = b.title
		val result = ContactSorting.collator.compare(aName, bName)
		// When the collator calls two titles equal, for example ones differing only in case, plain
		// string order breaks the tie so the result stays deterministic.
		return if (result == 0) aName.compareTo(bName) else result
	}

	companion object {
		val AGENT_NAME_ORDER = AgentComparator(0)
	}
}

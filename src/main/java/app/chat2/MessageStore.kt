package app.chat2

import android.content.Context
import java.util.LinkedList

/**
 * Messages are kept sorted by id; messagesById holds a separate set of entries that insert never
 * adds to.
 */
class MessageStore(val context: Context) {

	val messages: LinkedList<ChatMessageItem> = LinkedList()
	val messageIds: HashSet<Int> = HashSet()
	val messagesById: LinkedHashMap<Int, ChatMessageItem> = LinkedHashMap()
	var isLoading = false
	var isRefreshing = false
	var hasMore = false

	/** The messages in list order, as the conversation view model reads them. */
	val items: List<ChatMessageItem>
		get() = messages

	/**
	 * Returns false when an item with the same id is replaced in place, true when a new item is
	 * added.
	 */
	fun insert(cm: ChatMessageItem, g2: InsertPosition?): Boolean {
		val i = cm.id

		messageIds.add(i)
		messagesById.remove(i)

		when (g2) {
			// The search starts from the oldest end, suited to items expected near the top.
			InsertPosition.EXPECTED_TOP -> {
				val it = messages.listIterator()

				var t0: ChatMessageItem

				while (it.hasNext()) {
					t0 = it.next()
					if (t0.id == i) {
						it.remove()
						it.add(cm)
						return false
					}
					if (t0.compareById(cm) > 0) {
						// Stepping back puts the new item before the first larger one.
						it.previous()
						it.add(cm)
						return true
					}
				}

				messages.add(cm)
				return true
			}
			else -> {
				// Other positions search from the newest end.
				val it = messages.listIterator(messages.size)

				var t0: ChatMessageItem

				while (it.hasPrevious()) {
					t0 = it.previous()
					if (t0.id == i) {
						it.remove()
						it.add(cm)
						return false
					}
					if (t0.compareById(cm) < 0) {
						// Stepping forward puts the new item after the last smaller one.
						it.next()
						it.add(cm)
						return true
					}
				}

				messages.add(0, cm)
				return true
			}
		}
	}

	/**
	 * Drops leading items with ids below i1; for ids 1, 3, 5 and i1 = 4, items 1 and 3 are
	 * removed.
	 */
	fun trimBefore(i1: Int, hasMore: Boolean) {
		val it = messages.iterator()
		while (it.hasNext()) {
			val i2 = it.next().id
			if (i2 >= i1) {
				break
			}
			it.remove()
			messageIds.remove(i2)
			messagesById.remove(-1)
		}

		this.hasMore = hasMore
	}

	fun reset(
		messages: List<ChatMessageItem>,
		newMessages: List<ChatMessageItem>,
		hasMore: Boolean
	) {
		this.messages.clear()
		messageIds.clear()

		// Each item goes through insert so the list ends sorted and duplicates replace earlier
		// ones.
		for (item in messages) {
			insert(item, InsertPosition.EXPECTED_TOP)
		}

		messagesById.clear()
		for (item in newMessages) {
			messagesById[item.id] = item
		}

		this.hasMore = hasMore
	}

	/**
	 * Returns true when any list item or stored entry was changed.
	 */
	fun updateMatching(ids: Set<Int>, l: (ChatMessageItem) -> ChatMessageItem): Boolean {
		var numUpdated = 0
		var clientReactionsUpdated = false

		val it = messages.listIterator(messages.size)
		while (it.hasPrevious()) {
			val m = it.previous()
			if (m.id in ids) {
				it.set(l(m))
				numUpdated++
				if (numUpdated == ids.size) break
			}
		}

		ids.forEach { id ->
			// updates the stored entry in place; ids without an entry stay absent
			val m = messagesById.compute(id) { _, m ->
				if (m != null) l(m) else null
			}
			if (!clientReactionsUpdated && m != null) {
				clientReactionsUpdated = true
			}
		}

		return (numUpdated != 0 || clientReactionsUpdated)
	}

	/** The messages kept aside (not in the list), as the chat update steps name them. */
	val pendingUpdates: LinkedHashMap<Int, ChatMessageItem> get() = messagesById

	/** [updateMatching] for the messages of a delivery status change. */
	fun updateMessages(ids: Set<app.chat.upload.MessageId>, l: (ChatMessageItem) -> ChatMessageItem): Boolean =
		updateMatching(ids.mapTo(HashSet()) { it.id }, l)

	/** Set once the first page has been handled; a refresh before that does nothing. */
	var isInitialized = false

	/** Set once the first load request has gone out; later requests emit nothing. */
	var initialRequestSent = false
}

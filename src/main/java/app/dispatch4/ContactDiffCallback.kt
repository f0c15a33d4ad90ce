/*
 * Tells RecyclerView's DiffUtil which rows of a contact-related list are the same item and whether
 * their content changed, so only changed rows are rebound. One class serves five list shapes,
 * chosen by the integer kind. Kinds 0 to 3 compare plain lists element by element, and kind 4
 * compares two ContactListData snapshots. The stored old and new values are typed Any and cast
 * back in every method, so kind must match what was passed in, or a ClassCastException follows.
 * DiffUtil asks for both sizes first, then calls areItemsTheSame, and calls areContentsTheSame
 * only for pairs already matched as the same item.
 */
package app.dispatch4

import androidx.recyclerview.widget.DiffUtil
import app.blf.BlfItem
import app.conference.schedule.ParticipantItem
import app.contacts2.LabelProvider
import app.contacts2.SelectedParticipant
import app.selection.Identifiable
import com.telvafen.syronor.contacts.ContactListData

class ContactDiffCallback : DiffUtil.Callback {
    /**
     * Selects the comparison branch in every method; the list constructor accepts any value, and
     * any value other than 0 to 3 falls to the ContactListData branch.
     */
    val kind: Int
    /**
     * Holds a List for kinds 0 to 3 and a ContactListData for kind 4, which is why both fields are
     * typed Any.
     */
    val oldItems: Any
    val newItems: Any

    /**
     * The lists are stored by reference, not copied, so they must not change while DiffUtil is
     * computing.
     */
    constructor(kind: Int, oldList: List<*>, newList: List<*>) : super() {
        this.kind = kind
        oldItems = oldList
        newItems = newList
    }

    /**
     * Fixes kind 4, so the list's items and its mode flags are compared together.
     */
    constructor(oldData: ContactListData, newData: ContactListData) : super() {
        kind = 4
        oldItems = oldData
        newItems = newData
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            // BLF keys and queue agent rows: a row is redrawn when any of its fields changed.
            0 -> return (oldItems as List<*>)[oldItemPosition] == (newItems as List<*>)[newItemPosition]

            // Matched rows never count as changed, so a kind 1 row may move but is not rebound.
            1 -> return true

            // Relies on ParticipantItem's equals; an element of any other type fails the cast.
            2 -> return ((oldItems as List<*>)[oldItemPosition] as ParticipantItem) ==
                ((newItems as List<*>)[newItemPosition] as ParticipantItem)

            3 -> {
                val oldItem = (oldItems as List<*>)[oldItemPosition] as SelectedParticipant
                val newItem = (newItems as List<*>)[newItemPosition] as SelectedParticipant
                // Contents match only when the keys agree and both initials and picture URL are
                // equal. With no contact on either side, both sides compare null with null and
                // pass, so only the key decides.
                if (oldItem.key() == newItem.key()) {
                    val oldContact = oldItem.contact
                    val newContact = newItem.contact
                    if (oldContact?.initials == newContact?.initials &&
                        oldContact?.pictureUrl == newContact?.pictureUrl
                    ) {
                        return true
                    }
                }
                return false
            }

            else -> {
                val oldData = oldItems as ContactListData
                val newData = newItems as ContactListData
                // A change in any mode flag marks every row as changed. The row itself is compared
                // by identity, so an equal but newly built row also counts as changed.
                return oldData.selectionMode == newData.selectionMode &&
                    oldData.searchMode == newData.searchMode &&
                    oldData.groupMode == newData.groupMode &&
                    oldData.items[oldItemPosition] === newData.items[newItemPosition]
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            // The old row's type decides the comparison, and the new row is cast to that same
            // type, so both positions must hold the same kind of row.
            0 -> {
                val oldItem = (oldItems as List<*>)[oldItemPosition]
                val newItem = (newItems as List<*>)[newItemPosition]
                // BLF keys match by their target, queue agent rows (AgentListConsumer) by their id.
                return if (oldItem is BlfItem) oldItem.id == (newItem as BlfItem).id
                else (oldItem as Identifiable).id == (newItem as Identifiable).id
            }

            1 -> {
                val oldItem = (oldItems as List<*>)[oldItemPosition] as Identifiable
                val newItem = (newItems as List<*>)[newItemPosition] as Identifiable
                // The new item decides identity, with the old item as its argument.
                return newItem.isSameItem(oldItem)
            }

            2 -> {
                val oldItem = (oldItems as List<*>)[oldItemPosition] as ParticipantItem
                // For example, an old item with id 0 matches only the very same instance, even if
                // the new item also has id 0.
                val id = oldItem.id
                val newList = newItems as List<*>
                // Positive ids identify an item; otherwise only the same instance matches
                return if (id > 0) id == (newList[newItemPosition] as ParticipantItem).id
                else oldItem === newList[newItemPosition]
            }

            3 -> {
                val oldItem = (oldItems as List<*>)[oldItemPosition] as SelectedParticipant
                val newItem = (newItems as List<*>)[newItemPosition] as SelectedParticipant
                // Participants of different classes are never the same item, whatever their
                // contacts hold.
                if (oldItem.javaClass != newItem.javaClass) {
                    return false
                }
                val contact = oldItem.contact
                // Without a contact, the first chosen entries decide; two participants with no
                // entries both give null and so match.
                return if (contact != null) contact.identityEquals(newItem.contact)
                else oldItem.entries.firstOrNull() == newItem.entries.firstOrNull()
            }

            else -> {
                // An empty or missing label never matches, so unlabeled rows are always seen as
                // removed and inserted. The new entry is cast as nullable, so a null new row
                // yields false instead of a failed cast.
                val oldEntry = (oldItems as ContactListData).items[oldItemPosition] as LabelProvider
                val newEntry = (newItems as ContactListData).items[newItemPosition] as LabelProvider?
                return oldEntry.label().length > 0 && oldEntry.label() == newEntry?.label()
            }
        }
    }

    /**
     * Must agree with the shape stored for this kind: list size for kinds 0 to 3, the snapshot's
     * item count otherwise.
     */
    override fun getNewListSize(): Int {
        return when (kind) {
            0 -> (newItems as List<*>).size
            1 -> (newItems as List<*>).size
            2 -> (newItems as List<*>).size
            3 -> (newItems as List<*>).size
            else -> (newItems as ContactListData).items.size
        }
    }

    /**
     * Mirrors getNewListSize for the old side.
     */
    override fun getOldListSize(): Int {
        return when (kind) {
            0 -> (oldItems as List<*>).size
            1 -> (oldItems as List<*>).size
            2 -> (oldItems as List<*>).size
            3 -> (oldItems as List<*>).size
            else -> (oldItems as ContactListData).items.size
        }
    }
}

/** The entries chosen for the participant. */
private val SelectedParticipant.entries: List<*> get() = selectedEntries

/** The text label the row shows. */
private fun LabelProvider.label(): String = getLabel() ?: ""

/** What identifies the participant: its contact's unique identifier, else its first chosen entry. */
private fun SelectedParticipant.key(): String =
    contact?.uniqueIdentifier ?: (selectedEntries.firstOrNull()?.value ?: "")

/** Whether rows offer the two-action (selection) layout. */
private val ContactListData.selectionMode: Boolean get() = isDualAction

/** Whether the list shows search results, which ignore the filter. */
private val ContactListData.searchMode: Boolean get() = isFilterIgnored

/** Which row actions the list offers (chat, SMS). */
private val ContactListData.groupMode: Pair<Boolean, Boolean> get() = Pair(isChatEnabled, isSmsEnabled)

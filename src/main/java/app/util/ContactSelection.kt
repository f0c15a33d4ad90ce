package app.util

import app.contacts2.SelectedParticipant
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Check whether any [SelectedParticipant] already holds an entry
 * with the same normalized value as the given [CommunicationInfo]
 *
 * @param [comInfo] the input [CommunicationInfo], to compare with
 * @return true, if a matching entry is selected
 **/
fun List<SelectedParticipant>.containsCommunicationInfo(
    comInfo: CommunicationInfo
): Boolean {

    // Duplicates are detected by normalized value, so two spellings of the same number count as
    // already selected.
    val normalized = comInfo.normalizedValue

    return any { participant ->
        participant.selectedEntries.any { contact_info ->
            contact_info.normalizedValue == normalized
        }
    }
}

/**
 * Select Communication Info
 *
 * Selects a single [CommunicationInfo], see [updateSelection]
 *
 * @param [contact] opt stored contact, associated with input info
 * @param [selected] the selected info
 * @return the updated list of participants
 **/
fun List<SelectedParticipant>.selectCommunicationInfo(
    contact: ImmutableContact?,
    selected: CommunicationInfo
): List<SelectedParticipant> {
    // A single info is wrapped in a one-element list, so the same merge and duplicate rules apply
    // as for a batch.
    return updateSelection(contact, listOf(selected))
}

/**
 * Update selection
 *
 * Adds the given infos to the participant of [contact], if one exists,
 * skipping infos whose value is already selected there; otherwise
 * prepends a new [SelectedParticipant]
 *
 * @param [contact] opt stored contact, associated with input info
 * @param [selection] the collection of selected infos, or just empty
 * @return the updated list of participants
 **/
fun List<SelectedParticipant>.updateSelection(
    contact: ImmutableContact?,
    selection: List<CommunicationInfo>,
): List<SelectedParticipant> {

    var select = selection

    val selected_size = select.size
    // An empty selection returns the same list instance unchanged, and adds no participant with no
    // entries.
    if (selected_size == 0) {
        return this
    }

    // Find the participant of the given contact
    val own_contact = if (contact != null) {
        // Only the first participant whose contact matches is merged into; later matches stay
        // untouched.
        firstOrNull {
            contact.identityEquals(it.contact)
        }
    } else {
        // Without a stored contact no merge is attempted, so every call adds a new participant at
        // the front.
        null
    }

    // Merge into the first contact match
    if (own_contact != null) {
        /**
         * Keep only infos whose value is not
         * among the participant's selected entries yet
         **/
        select = select.filter { info ->
            own_contact.selectedEntries.none {
                // Duplicates here are compared by raw value, not normalized value as in
                // containsCommunicationInfo, so differently formatted equal numbers can both be
                // kept.
                it.value == info.value
            }
        }

        // The copy keeps existing entries first and appends only the new infos, so selection order
        // is preserved.
        val selected_copy = own_contact.copyWith(
            selection = own_contact.selectedEntries + select
        )

        val target = ArrayList<SelectedParticipant>(size)
        var selected = false

        forEach {
            // The flag makes sure only one element is replaced, even if equal participants occur
            // more than once.
            if (!selected && it == own_contact) {
                selected = true
                target.add(selected_copy)
                // Skips the add of the original, so the copy takes its place at the same index.
                return@forEach
            }

            target.add(it)
        }

        return target
    }

    // New participants are prepended, so the most recent selection comes first; it may hold fewer
    // infos than given only when merged.
    return listOf(SelectedParticipant(contact, select)) + this
}

/**
 * Remove predefined selection of infos from input source
 *
 * @param [source] a source list with selected participants
 * @param [selection] the selection, to remove
 * @return the participants without the removed infos,
 * participants left without entries are dropped
 **/
fun removeSelectedInfos(
    source: List<SelectedParticipant>,
    selection: List<CommunicationInfo>,
): List<SelectedParticipant> {

    if (selection.isEmpty()) {
        // An empty selection returns the source list itself, without copying.
        return source
    }

    // Removal matches by normalized value, so every formatting variant of a selected value is
    // removed.
    val normalized_values = selection.map {
        it.normalizedValue
    }

    val selected_predicate_generator = { info: CommunicationInfo ->
        normalized_values.contains(info.normalizedValue)
    }

    /**
     * Remove the matching infos from every participant
     **/
    val selected_participants = source.map {
        val participant = it
        val selected = participant.selectedEntries

        return@map participant.copyWith(
            selection = selected.filterNot { info ->
                selected_predicate_generator(info)
            }
        )
    }

    val filtered_participants = ArrayList<SelectedParticipant>()

    /**
     * Select only participants with not empty selection data
     **/
    selected_participants.forEach {
        // Participants whose entries were all removed are dropped from the result.
        if (it.selectedEntries.isNotEmpty()) {
            filtered_participants.add(it)
        }
    }

    return filtered_participants
}

/** The same participant holding [selection] as its chosen entries. */
private fun SelectedParticipant.copyWith(selection: List<CommunicationInfo>): SelectedParticipant =
    copy(selectedEntries = selection)

/**
 * The current [selection] (the picked participants, however the caller typed the list) with
 * [info] of [contact] added, as [updateSelection] does for one info.
 */
@Suppress("UNCHECKED_CAST")
fun updateSelection(
    selection: List<*>,
    contact: ImmutableContact?,
    info: CommunicationInfo,
): List<SelectedParticipant> = (selection as List<SelectedParticipant>).updateSelection(contact, listOf(info))

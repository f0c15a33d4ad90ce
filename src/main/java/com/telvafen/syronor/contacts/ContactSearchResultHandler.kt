/*
 * Applies a chosen communication result to the current selection and publishes the new selection
 * on the contact list's selectionSubject. Entries to select are filtered through the list's
 * validator when one is set. Deselected entries are removed, and the contact's selection is
 * updated. Fallback entries are then added if any of the contact's infos is still selected,
 * matched by normalized value, and removed otherwise.
 */
package com.telvafen.syronor.contacts

import app.contacts2.ChooseCommunicationResult
import app.util.removeSelectedInfos
import app.util.updateSelection
import io.reactivex.rxjava3.functions.Function

class ContactSearchResultHandler(
        val contactList: ContactList,
        val selectedInfos: List<app.contacts2.SelectedParticipant>,
        val contact: ImmutableContact,
        val infos: List<CommunicationInfo>,
        val fallbackInfos: List<CommunicationInfo>
) : Function<ChooseCommunicationResult, Unit> {
    override fun apply(result: ChooseCommunicationResult) {
        var infosToSelect: List<CommunicationInfo> = result.toSelect as List<CommunicationInfo>
        val validator = contactList.selectionValidator
        if (validator != null) {
            // Each candidate is checked against selectedInfos, the selection from before this
            // result, not against entries already accepted earlier in this filter.
            infosToSelect = infosToSelect.filter {
                validator.validate(selectedInfos, it, false)
            }
        }
        val selectionWithoutRemoved = removeSelectedInfos(selectedInfos, result.toDeselect as List<CommunicationInfo>)
        val updatedSelection = selectionWithoutRemoved.updateSelection(contact, infosToSelect)

        // The fallback entries stay selected only while one of the contact's entries is still selected
        val normalizedValues = infos.map { it.normalizedValue }
        // The match spans every selected participant, not only this contact. For example, if infos
        // holds an entry with value V and any participant's selectedEntries has V, the fallbacks
        // are added.
        if (normalizedValues.any { value ->
                    updatedSelection.any { selection ->
                        selection.selectedEntries.any { info ->
                            info.normalizedValue == value
                        }
                    }
                }) {
            val updated = updatedSelection.updateSelection(contact, fallbackInfos)
            contactList.selectionSubject.onNext(updated)
            return
        }

        // Exactly one onNext happens per call, since the branch above returns after publishing.
        val fallbacks = removeSelectedInfos(updatedSelection, fallbackInfos)
        contactList.selectionSubject.onNext(fallbacks)
    }
}

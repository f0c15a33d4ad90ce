/*
 * Handles the values the extension selection screen receives, chosen by kind. Kinds 0 and 1 load
 * contact list data into the list view. Kind 2 passes search text to the shared view model, and
 * kind 3 asks that model to refresh. Any other kind treats the value as the picked contact. The
 * contact is stored as an ExtensionItem in the contacts view model state, and the screen then
 * leaves.
 */
package app.forwarding

import androidx.navigation.fragment.NavHostFragment
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import io.reactivex.rxjava3.functions.Consumer

class SelectExtensionConsumer(val fragment: SelectExtensionFragment, val kind: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val data: ContactListData = value as ContactListData
                // binding!! throws if the view binding is null, so this may run only while the
                // fragment's view exists.
                val binding = fragment.binding!!
               binding.contactList.setItems(data)
            }

            1 -> {
                val data: ContactListData = value as ContactListData
                val binding = fragment.binding!!
                binding.contactList.setItems(data)
            }

            2 -> {
                val s: String = value as String
                fragment.sharedViewModel.updateSearchText(s)
            }

            3 -> {
                (value as kotlin.Unit)
                fragment.sharedViewModel.refresh()
            }

            else -> {
                val contact: ImmutableContact = value as ImmutableContact
                // Only the display name, main number and number type are carried over.
                val extension = ExtensionItem(contact.displayName, contact.mainNumber, contact.numberType)

                // The screen argument decides which state field gets the item. The same state
                // object is then pushed again through mutableState so its observers see the
                // change.
                if (fragment.args.isSystemExtensionSelection) {
                    fragment.contactsViewModel.let {
                        it.state.systemExtension = extension
                        it.mutableState.onNext(it.state)
                    }
                } else {
                    fragment.contactsViewModel.let {
                        it.state.extension = extension
                        it.mutableState.onNext(it.state)
                    }
                }

                // With inclusive set to true, the pop also removes optionForwardCall, so
                // navigation returns to the screen below it.
                NavHostFragment.findNavController(fragment).popBackStack(R.id.optionForwardCall, true)
            }
        }
    }
}

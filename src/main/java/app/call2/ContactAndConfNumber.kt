/*
 * Result of resolving a number: the requested number, the contact found if any, and a conference
 * number, which is empty for non-conference results.
 */
package app.call2

import com.telvafen.syronor.contacts.ImmutableContact
import java.util.Optional

data class ContactAndConfNumber(val requestedNumber: String,
                                val contactOpt: Optional<ImmutableContact>,
                                val confNumber: String) {

    companion object {

        val EMPTY = ContactAndConfNumber("", Optional.empty(), "")
    }
}

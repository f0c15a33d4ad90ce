package contactlist

import app.contacts2.ContactItem
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * What the list makes of a clicked row, picked by [kind]: the contact it shows, whether it is
 * the row of the typed text (raw input), that text, or the contact to add to or drop from the
 * selection. A row that is not a contact maps to itself (the predicate form answers false).
 */
class ContactListFunctions private constructor(private val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(value: Any): Any = when (kind) {
        IS_RAW_INPUT_KIND -> value is CharSequence
        RAW_INPUT_KIND -> value.toString()
        else -> contactOf(value) ?: value
    }

    override fun test(value: Any): Boolean = when (kind) {
        IS_RAW_INPUT_KIND -> value is CharSequence
        RAW_INPUT_KIND -> value is CharSequence
        else -> contactOf(value) != null
    }

    private fun contactOf(value: Any?): ImmutableContact? = when (value) {
        is ImmutableContact -> value
        is ContactItem -> value.contact
        is ContactMarkable -> value.value
        else -> null
    }

    companion object {
        private const val CONTACT_KIND = 0
        private const val IS_RAW_INPUT_KIND = 1
        private const val RAW_INPUT_KIND = 2
        private const val SELECTION_KIND = 3

        @JvmField val TO_CONTACT = ContactListFunctions(CONTACT_KIND)
        @JvmField val IS_RAW_INPUT = ContactListFunctions(IS_RAW_INPUT_KIND)
        @JvmField val TO_RAW_INPUT = ContactListFunctions(RAW_INPUT_KIND)
        @JvmField val TO_SELECTION = ContactListFunctions(SELECTION_KIND)
    }
}

package text

import com.telvafen.syronor.contacts.ImmutableContact
import support.ContactNames

/**
 * The display names the server gives calls ("Name", "Queue:Name", "Name 123"), made fit to show:
 * spaces normalized, separators left over at the ends dropped, numbers swapped for contact names.
 */
object DisplayNames {
    private val separators = charArrayOf(':', '-', ',', ';', '<', '>', '(', ')', ' ')

    /** Whitespace runs collapsed to one space. */
    @JvmStatic
    fun normalize(name: String): String = name.replace(Regex("\\s+"), " ")

    /** Normalized, with separators at the ends (left after removing a number) dropped. */
    @JvmStatic
    fun format(name: String): String = normalize(name).trim(*separators)

    /** Whether [name] holds [number] (as written). */
    @JvmStatic
    fun containsNumber(name: String, number: String): Boolean = number.isNotEmpty() && name.contains(number)

    /** [text] with [number] replaced by [contactName]. */
    @JvmStatic
    fun replaceNumber(text: String, number: String, contactName: String): String = format(text.replace(number, contactName))

    /** The contact's numbers as the server writes them (phone numbers and extensions, not e-mail). */
    @JvmStatic
    fun numbersOf(contact: ImmutableContact): Set<String> =
        contact.communication.filter { !it.value.contains('@') }.map { it.value.trim() }.toSet()

    /**
     * The line under a call's name: the contact's company and department, unless the name already
     * shows them.
     */
    @JvmStatic
    fun secondaryText(name: String, contact: ImmutableContact): String =
        listOf(contact.company, contact.department)
            .map { it.trim() }
            .filter { it.isNotEmpty() && !name.contains(it) }
            .joinToString(", ")

    /** A server name with parts naming one of the contact's numbers: those parts become the contact's name. */
    @JvmStatic
    fun withContactName(name: String, contact: ImmutableContact): String {
        val numbers = numbersOf(contact)
        val contactName = ContactNames.displayNameOf(contact)
        return normalize(name.trim()).split(':')
            .map { part -> if (numbers.contains(part.trim())) contactName else part.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString(":")
    }
}

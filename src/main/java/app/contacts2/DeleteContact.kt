/*
 * Names one contact to delete by its identity string; equality, hash and text all depend on that
 * string alone.
 */
package app.contacts2

class DeleteContact(val contactIdentity: String) : ContactAction() {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is DeleteContact -> this.contactIdentity == other.contactIdentity
        else -> false
    }

    override fun hashCode(): Int = contactIdentity.hashCode()

    override fun toString(): String = "Delete(contactIdentity=$contactIdentity)"
}

package app.contacts2

/**
 * A set with a display name; toString shows only the name, describe also shows the contents.
 */
class NamedSet(val name: String, val value: Set<Any>) {
    override fun toString(): String = name
    fun describe(): String = "$name($value)"

    /** The set's contents, under the name the filter lists compare them by. */
    val values: Set<Any> get() = value

    /** The name, as the list's filter spinner shows it (ContactList.filterTitle). */
    val title: String get() = name

    /** The contents, as the list's filter spinner compares them (ContactList.setSelectedFilter). */
    val categories: Set<Any> get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedSet) return false
        return value == other.value && name == other.name
    }

    override fun hashCode(): Int = value.hashCode() * 31 + name.hashCode()
}

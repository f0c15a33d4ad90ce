/*
 * Value type for an SMS action whose equality, hash and text form all cover title, number and
 * name.
 */
package app.contacts2

public class SmsItem(
    public val title: String,
    public val number: String,
    public val name: String,
) : ContactActionMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsItem) return false

        if (title != other.title) return false
        if (number != other.number) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Example: the hash is 31 * (31 * title.hashCode() + number.hashCode()) + name.hashCode().
        result = 31 * result + number.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints as Sms(...), not with the class name.
        return "Sms(title=$title, number=$number, name=$name)"
    }
}

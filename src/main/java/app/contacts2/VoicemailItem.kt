/*
 * Value type for a voicemail action, equal to another when title and number match.
 */
package app.contacts2

public class VoicemailItem(
    public val title: String,
    public val number: String,
) : ContactActionMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoicemailItem) return false

        if (title != other.title) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Example: the hash is 31 * title.hashCode() + number.hashCode(), consistent with equals.
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "Voicemail(title=$title, number=$number)"
    }
}

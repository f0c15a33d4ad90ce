/*
 * Groups nested contact actions under a title, with value equality on title and items.
 */
package app.contacts2

public class SubMenuItem(
    public val title: String,
    public val items: List<ContactActionMarker>,
) : ContactActionMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubMenuItem) return false

        if (title != other.title) return false
        // List equality compares items in order by their own equals, so nested SmsItem or
        // VoicemailItem values compare by content.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubMenu(title=$title, items=$items)"
    }
}

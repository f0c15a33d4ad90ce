/*
 * Value object for the action that opens an existing conversation by its numeric id, with an
 * optional name. Two instances are equal only when both id and name match.
 */
package app.queues.adapter

class OpenChat(
    val conversationId: Int,
    val name: String?,
) : SmsAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when {
            other !is OpenChat -> false
            other.conversationId != conversationId -> false
            other.name == name -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        // An Int's hash is the value itself, so id 5 with a null name hashes to 5 * 31 + 0 = 155.
        return (conversationId.hashCode() * 31) + name.hashCode()
    }

    override fun toString(): String {
        return "OpenChat" +
            "(" +
            "conversationId=" +
            "" +
            conversationId +
            ", name=" +
            "" +
            name +
            ")"
    }
}

package app.chat2

data class TextMessageItem(
    override val info: MessageInfo,
    val text: String,
    val isDeleted: Boolean,
    val isWhispered: Boolean,
    val icon: Int,
    val deliveryStatusIcon: Int,
) : ChatEntryBase() {
    override val details = MessageKind.Text

    // A text item is never forwarded; that constant false still takes part in the hash and the string form
    override fun hashCode(): Int {
        var result = info.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + isDeleted.hashCode()
        result = result * 31 + isWhispered.hashCode()
        result = result * 31 + icon
        result = result * 31 + deliveryStatusIcon
        // The trailing constant keeps the hash aligned with the forwarded flag reported in the
        // string form.
        return result * 31 + false.hashCode()
    }

    override fun toString(): String =
        "Text(msg=$info, text=$text, isDeleted=$isDeleted, isWhispered=$isWhispered, icon=$icon, " +
            "deliveryStatusIcon=$deliveryStatusIcon, isForwarded=false)"

    /** The message the item shows, as the text holder reads it. */
    val msg: MessageInfo get() = info
}

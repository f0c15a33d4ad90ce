package chat

/** A chat menu entry that acts on one phone number of the chat (copy, dial, SMS, add to contacts). */
interface NumberAction {
    val number: String
}

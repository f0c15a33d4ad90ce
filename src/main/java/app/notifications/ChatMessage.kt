/*
 * One chat message, as fed to the chat notification pipeline.
 */
package app.notifications

data class ChatMessage(
    val idConversation: Int,
    val id: Int,
    val senderId: String,
    val senderName: String,
    val senderImage: String,
    val text: String,
    val preview: String
)

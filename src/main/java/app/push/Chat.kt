/*
 * Carries one chat PUSH event: sender, conversation and message ids, text, unread count and
 * optional file.
 */
package app.push

data class Chat(
    override val subscriptionData: SubscriptionData,
    val person: Contact2,
    val conversationId: Int,
    val messageId: Int,
    val text: String,
    val unreadConversations: Int,
    val file: PushFile?,
) : PushEvent

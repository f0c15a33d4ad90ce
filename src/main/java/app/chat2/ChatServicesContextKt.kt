package app.chat2

/** The chats service under the name the set-up callbacks read. */
val ChatServicesContext.chatsService: ChatsService
    get() = chatService

/**
 * A chat with the chosen contacts (those with a chat address), named by the given name or left
 * unnamed; it gives the new chat's id.
 */
fun ChatServicesContext.createGroupChat(
    change: Pair<List<com.telvafen.syronor.contacts.ImmutableContact>, java.util.Optional<String>>,
): io.reactivex.rxjava3.core.Single<Int> {
    val addresses = change.first.map { it.chatAddress }.filter { it.isNotEmpty() }
    return chatService.createChat(change.second.orElse(""), addresses)
}

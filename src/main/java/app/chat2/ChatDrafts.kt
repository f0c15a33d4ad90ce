package app.chat2

/**
 * Unsent message text per chat. ChatsService clears a chat's draft (sets it to "") once a message
 * to that chat has gone out; ChatDraftsService keeps them and saves them with the profile.
 */
interface ChatDrafts {
    fun setDraft(chatId: Int, message: String)
}

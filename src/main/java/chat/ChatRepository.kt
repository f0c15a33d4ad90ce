package chat

import app.chat2.MessageStore
import javax.inject.Inject

/**
 * The messages of the open conversation as the chat screens share them: [store] holds the
 * listed messages and those kept aside, which the chat updates (file progress, delivery status)
 * are applied to.
 */
class ChatRepository @Inject constructor(val store: MessageStore)

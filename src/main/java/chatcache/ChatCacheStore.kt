package chatcache

import app.chat.cache.ChatUserPictureService

/** The chat picture service as the component provides it to the chat list and conversation presenters. */
interface ChatCacheStore : ChatUserPictureService

/*
 * Holds an Android context together with the chats service as one value.
 */
package app.chat2

import android.content.Context

class ChatServicesContext(val context: Context, val chatService: ChatsService)

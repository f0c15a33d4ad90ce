package app.chat2

import app.notifications.NotificationCoordinator

/** Clears the notification of chat [chatId], as the chat screen does once the chat is open. */
fun NotificationCoordinator.clearNotification(chatId: Int) = cancelChatNotification(chatId)

package app.myphone

import app.chat2.ChatApi

/** The server requests a chat screen sends outside the chat stream itself, through [client]. */
class MyPhoneRequests(val client: ChatApi)

package app.chats.data

/** The name [RemoteContactsRequester] gives the remote contacts requester ([CallTimer]). */
typealias ContactsRequester = CallTimer

package app.chatlist

/**
 * The chat list's mappers take the ChatListService they run for under this name (SwitchingProvider
 * hands ChatListPresenter a ChatListService here): its controller, chat service and log tag.
 */
typealias LoggerFactory = ChatListService

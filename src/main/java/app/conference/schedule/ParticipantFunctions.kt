package app.conference.schedule

/**
 * The schedule screens' stateless functions go by this name too: they are ChatListPresenter's
 * shared instances, one per kind.
 */
typealias ParticipantFunctions = ChatListPresenter

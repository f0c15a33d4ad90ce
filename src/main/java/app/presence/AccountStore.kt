package app.presence

/** The presence service under the name the chat avatars read a colleague's picture through. */
typealias AccountStore = PresenceService

package app.presence

/** The name CallMobile and SendSms give their base: the presence context-menu action. */
typealias CarListState = presence.PresenceMenuAction

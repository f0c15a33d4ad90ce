package app.presence

/** The presence service's own mapping steps, by kind (the member mapper's kinds). */
typealias PresenceServiceFunctions = GroupMemberMapper

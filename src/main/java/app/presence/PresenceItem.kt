package app.presence

/** A member picked on the presence list, as its callbacks take it (the list's row model). */
typealias PresenceItem = TeamMember

package app.car

import app.presence.GroupMember

/** A team member as the car team list takes it: the presence list's member. */
typealias Contact = GroupMember

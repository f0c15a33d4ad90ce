package status

import presence.PresenceRepository

/** Follows the online status of the contacts on screen through [presence]. */
class ContactStatusViewModel(val presence: PresenceRepository)

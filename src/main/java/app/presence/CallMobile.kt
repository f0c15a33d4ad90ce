/*
 * A presence menu action that carries a single number string.
 */
package app.presence

import presence.PresenceMenuAction

data class CallMobile(val number: String) : PresenceMenuAction()

package chat

import app.chat2.ChatUpdate
import app.chat2.ReceptionUpdate

/**
 * Wraps one delivery status change (the messages it concerns and the recipient's new state) as a
 * ChatUpdate.
 */
data class StatusUpdate(val change: ReceptionUpdate) : ChatUpdate

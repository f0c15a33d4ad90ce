package app.call

/** The core's configuration as the account settings give it: how long an unanswered call may ring, in ms. */
data class CoreRingingConfig(val ringingTimeout: Long)

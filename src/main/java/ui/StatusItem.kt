package ui

/** One status the user can pick in the status list: the custom message it sets on the forwarding profile. */
data class StatusItem(val message: String)

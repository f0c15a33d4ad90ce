package app.session

/** The session a profile signed in with and the user it belongs to, as saved into the profile. */
data class SessionEntry(val session: String, val user: String)

package app.session

/** The signed-in session as an action reads it: the id of the user it belongs to. */
class SessionState(val userId: String)

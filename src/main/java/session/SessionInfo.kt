package session

/** One session of the extension on the phone system (a device it is logged in from), known by its id. */
interface SessionInfo {
    val id: String
}

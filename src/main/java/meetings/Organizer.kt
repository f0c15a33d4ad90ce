package meetings

/** Who organizes a scheduled meeting. */
data class Organizer(
    val name: String,
    val email: String,
)

package views

/** The log tag of the user picture view (com.telvafen.widget.UserImage). */
val userImageLogTag: String = "VoipApp." + "UserImage"

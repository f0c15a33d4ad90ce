package app.forwarding2

/** The away profile screen's voice mail preferences, by key (VisibilityUpdateFunction sets them). */
object AwayPreferenceKeys {
    const val INTERNALS_VOICE_MAIL = "out_of_office_hours_forward_internals_voice_mail"
    const val EXTERNALS_VOICE_MAIL = "out_of_office_hours_forward_externals_voice_mail"

    /** Both voice mail preferences, internal first. */
    @JvmField
    val DEFAULT: List<String> = listOf(INTERNALS_VOICE_MAIL, EXTERNALS_VOICE_MAIL)
}

package app.call2

/**
 * What the call's conference state is when there is no conference data to show: the call is not
 * a conference, or it is one the server sent no conference info for.
 */
enum class NoConferenceReason {
    NotConference,
    NoConferenceInfo,
}

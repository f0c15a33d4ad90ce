package app.callflow

/**
 * What kind of conference a call is in, in the order of the server's LocalConnectionConferenceType
 * (the connection's proto ordinal maps onto it one to one).
 */
enum class ConferenceType {
    NotAConference,
    AdHocPublic,
    AdHocPrivate,
    Scheduled,
}

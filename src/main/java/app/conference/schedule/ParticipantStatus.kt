package app.conference.schedule

/**
 * Live status of a conference participant. The order is the one statusLabel reads by ordinal:
 * offline, busy, in a call, away, muted, holding, calling.
 */
enum class ParticipantStatus {
    Disconnected,
    FailedToReach,
    Connected,
    HeldByParticipant,
    Muted,
    HeldByConference,
    Joining
}

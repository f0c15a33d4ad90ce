package app.callflow

/**
 * The join-by-pin request of ConferenceService.joinByPin (number, then pin): the change-conference
 * request that adds the number to the conference, which AddParticipantRequest builds.
 */
typealias ParticipateOnReturning = AddParticipantRequest

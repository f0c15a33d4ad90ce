package app.callflow

/**
 * The join-by-pin request of ConferenceService.joinByPin (number, then pin): the change-conference
 * request that adds the number to the conference, which AddParticipantRequest builds, as the
 * function type that startJoin takes.
 */
@Suppress("FunctionName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNCHECKED_CAST")
fun ParticipateOnReturning(number: String, pin: String): Function1<*, *> =
    AddParticipantRequest(number, pin) as Function1<*, *>

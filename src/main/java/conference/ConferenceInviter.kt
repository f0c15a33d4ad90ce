package conference

import app.callflow.ConferenceService

/**
 * Brings the picked communication entries into a scheduled conference (ActionLambda case 24):
 * [dialStrings] builds, for the schedule's pin and one entry's number, the join of that number by
 * the pin through the conference service.
 */
class ConferenceInviter(val service: ConferenceService) {

    val dialStrings = DialStrings()

    inner class DialStrings {
        fun build(pin: String, number: String): Any = service.joinByPin(pin, number)
    }
}

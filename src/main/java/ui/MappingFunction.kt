package ui

import app.call2.Telephony
import app.callflow.ConferenceService
import assistant.ContactCaller
import com.telvafen.syronor.conference.ScheduleIdentity

/**
 * Steps of the telecom callbacks (CompositeCallback), by kind; [source] and [value] are read as
 * the kind needs. 3: for each match of a schedule, the schedule's conference (an Optional) as the
 * conference service ([source]) reports it for the identity [value]. 29: once the profile is
 * registered, a call to the number [value] through the lookup's telephony ([source], a
 * ContactCaller); completes when the call is placed. 5: the chosen flow action [t] run through the
 * call actions ([value]) on the target calls [source].
 */
class MappingFunction(private val source: Any?, private val kind: Int, private val value: Any?) :
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        3 -> (source as ConferenceService).observeConference(value as ScheduleIdentity)
        5 -> (value as telecom.CallActions).connection.perform(t as app.callflow.CallFlowAction, source as List<*>)
        29 -> Telephony.makeCall((source as ContactCaller).telephony, value as String, "", 2).ignoreElement()
        else -> throw IllegalStateException("Unknown mapping function $kind")
    }
}

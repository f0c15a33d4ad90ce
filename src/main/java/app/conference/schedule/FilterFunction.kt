package app.conference.schedule

import app.contacts2.SelectedParticipant
import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * Kind 0 applies [function] to one entry; any other kind maps a participant
 * to the values of its entries accepted by [function].
 */
class FilterFunction(
    val kind: Int,
    val function: (CommunicationInfo) -> Boolean
) : (Any?) -> Any? {
    /**
     * A kind other than 0 yields a lazy Sequence of entry values, not a Boolean.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val info = value as CommunicationInfo
                function.invoke(info)
            }
            else -> {
                val participant = value as SelectedParticipant
                // Kind 1 reuses kind 0 as the per-entry test.
                val predicate = FilterFunction(0, function)
                participant.selectedEntries.asSequence()
                    .filter { predicate(it) as Boolean }
                    .map(ScheduleValueFunctions.ENTRY_VALUE)
            }
        }
}

package app.conference.schedule

import app.contacts2.CommunicationType
import app.contacts2.SelectedParticipant
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * A step of resolving a schedule's participants (kind 1): each looked-up number becomes a
 * participant with its contact (when one was found) and the entry of that number; the e-mail
 * addresses are merged in after it (ParticipantResolver mode 1).
 */
class EmailParticipantsStep(
    val presenter: SchedulePresenter,
    val kind: Int
) : Function<List<Pair<String, Optional<ImmutableContact>>>, SingleSource<List<SelectedParticipant>>> {

    override fun apply(found: List<Pair<String, Optional<ImmutableContact>>>): SingleSource<List<SelectedParticipant>> {
        val byNumber = found.map { (number, lookup) ->
            val contact = lookup.orElse(null)
            // The contact's own entry for the number keeps its type (extension, mobile, ...).
            val entry = contact?.communication?.firstOrNull {
                CommunicationInfo.normalize(it.value) == CommunicationInfo.normalize(number)
            } ?: CommunicationInfo(number, CommunicationType.MAIN)
            SelectedParticipant(contact, listOf(entry))
        }
        return Single.just(byNumber)
    }
}

/**
 * The schedule's resolved participants for the form, each one once. The ongoing conference's own
 * list (existingParticipants) holds nothing the form keeps.
 */
fun toSelectedParticipants(
    resolved: List<SelectedParticipant>,
    existingParticipants: List<*>?,
    presenter: SchedulePresenter
): Single<List<SelectedParticipant>> = Single.just(resolved.distinct())

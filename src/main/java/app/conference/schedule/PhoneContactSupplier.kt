/*
 * Each get builds a new selected participant with no contact, whose only communication is the
 * given number marked MOBILE.
 */
package app.conference.schedule

import com.telvafen.syronor.contacts.CommunicationInfo
import app.contacts2.CommunicationType
import app.contacts2.SelectedParticipant
import java.util.function.Supplier

internal class PhoneContactSupplier(val repository: SchedulePresenter, val number: String) : Supplier<SelectedParticipant> {
    override fun get(): SelectedParticipant {
        return SelectedParticipant(null, listOf(
                CommunicationInfo(number, CommunicationType.MOBILE)))
    }
}

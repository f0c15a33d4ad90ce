/*
 * Saves a conference from an optional upsert request. An empty Optional becomes a
 * LocalizedException carrying the invalid-request text in the device language and in US English.
 * Otherwise the request's internal participants, external numbers and e-mails are each filtered
 * against the selected participants, and a new request with the original id and PIN is sent
 * through upsertConference.
 */
package app.conference.schedule

import android.content.res.Configuration
import app.contacts2.SelectedParticipant
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.myphone.proto.requestUpsertScheduledConference
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import java.util.Optional

internal class ScheduleUpsertMapper(val presenter: SchedulePresenter, val emails: List<SelectedParticipant>) : Function<Any, Any> {

    private fun saveConference(request: RequestUpsertScheduledConference?): Any {
        if (request == null) {
            val context = presenter.context
            val message = context.getString(R.string.invalid_request)
            // The same message in US English
            val configuration = Configuration(context.resources.configuration)
            // The configuration is copied first, so switching its locale leaves the app's own
            // resources untouched.
            configuration.setLocale(Locale.US)
            val englishMessage = context.createConfigurationContext(configuration).resources
                    .getString(R.string.invalid_request)
            throw LocalizedException(message, englishMessage, null)
        }

        val filteredInternalParticipants = presenter.joinValues(
                request.internalParticipants, emails, ParticipantFilter.NAME_FILTER)

        val filteredExternalNumbers = presenter.joinValues(
                request.externalNumberOfConference, emails, ParticipantFilter.NUMBER_FILTER)

        val filteredEmails = presenter.joinValues(
                request.emails, emails, ParticipantFilter.EMAIL_FILTER)

        // Only the id, the PIN and the three filtered lists are set; any other field of the
        // incoming request is not carried over.
        return presenter.myPhoneController.upsertConference(
                requestUpsertScheduledConference {
                    id = request.id
                    conferencePIN = request.conferencePIN
                    emails = filteredEmails
                    internalParticipants = filteredInternalParticipants
                    externalNumberOfConference = filteredExternalNumbers
                }
        )
    }

    /**
     * The input must be an Optional; any other type fails the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any =
            saveConference((it as Optional<RequestUpsertScheduledConference>).orElse(null))
}

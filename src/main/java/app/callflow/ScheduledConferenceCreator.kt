/*
 * Chains the steps of creating or updating a scheduled conference through one Function whose mode
 * selects the step. Mode 0 maps a myPhone state's conference states through DispatchFunction. Mode
 * 2 fetches the schedule request for a found conference and unwraps it with mode 1. The last
 * branch checks a GenericMessage for an upserted web meeting, fetches that meeting's request and
 * unwraps it with mode 3. Modes 1 and 3 unwrap an Optional request the same way.
 */
package app.callflow

import com.telvafen.syronor.R
import android.content.res.Configuration
import app.bitmap.DispatchFunction
import app.chats.data.MyPhoneState
import app.conference.schedule.Conference
import app.dispatch.localizedResources
import app.dispatch.getFormattedString
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.util.LocalizedException
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import java.util.Optional

private class ScheduledConferenceCreator(private val service: ConferenceService, private val mode: Int) : Function<Any, Any> {
  override fun apply(nonScheduledConference: Any): Any =
    when (mode) {
      0 -> (nonScheduledConference as MyPhoneState).run {
        conferenceStates.map(DispatchFunction(this, 1, service))
      }

      1 -> (nonScheduledConference as Optional<RequestUpsertScheduledConference>).let {
        // An empty Optional fails the chain with a LocalizedException. It carries the
        // update-failed text in the device language and in US English.
        if (it.isPresent) {
          it.get()
        } else {
          val context = service.context
          val formatArgs = arrayOf<Any>()
          val message = context.getString(R.string.allegroToast_conferenceUpdateFailed, *formatArgs)
          // The arguments are copied, so the English text is formatted with the same, here empty,
          // set.
          val englishArgs = formatArgs.copyOf()
          // localizedResources receives a copy of the current configuration rather than the live
          // one.
          val configuration = Configuration(context.resources.configuration)
          // English text of the same message
          val resources = localizedResources(configuration, Locale.US, context, configuration)
          val englishMessage = getFormattedString(
            englishArgs, englishArgs.size, resources, R.string.allegroToast_conferenceUpdateFailed, "getString(...)")
          throw LocalizedException(message, englishMessage, null)
        }
      }

      // get() throws NoSuchElementException when no conference matched, so this mode needs a
      // present Optional.
      2 -> service.scheduleRequest((nonScheduledConference as Optional<Conference>).get().scheduleIdentity)
        .map(ScheduledConferenceCreator(service, 1))

      // Unwraps or fails exactly as mode 1 does, but runs after the create response.
      3 -> (nonScheduledConference as Optional<RequestUpsertScheduledConference>).let {
        if (it.isPresent) {
          it.get()
        } else {
          val context = service.context
          val formatArgs = arrayOf<Any>()
          val message = context.getString(R.string.allegroToast_conferenceUpdateFailed, *formatArgs)
          val englishArgs = formatArgs.copyOf()
          val configuration = Configuration(context.resources.configuration)
          // English text of the same message
          val resources = localizedResources(configuration, Locale.US, context, configuration)
          val englishMessage = getFormattedString(
            englishArgs, englishArgs.size, resources, R.string.allegroToast_conferenceUpdateFailed, "getString(...)")
          throw LocalizedException(message, englishMessage, null)
        }
      }

      else -> {
        val message = nonScheduledConference as GenericMessage

        // A response without an upserted web meeting fails the chain with a RuntimeException.
        if (!message.hasUpsertWebMeeting()) throw RuntimeException("No conference was created")

        // The new meeting's id and PIN form the identity used to fetch its stored request.
        service.scheduleRequest(ScheduleIdentity(message.upsertWebMeeting.id, message.upsertWebMeeting.pin)).map(
          ScheduledConferenceCreator(service, 3))
      }
    }
}

package app.recording

import app.contacts2.AndroidContactsService
import app.contacts2.ContactRepository
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.callflow.timestampToZoned
import com.telvafen.myphone.proto.RecordingData
import com.telvafen.myphone.proto.ParticipantFilter
import com.telvafen.myphone.proto.RequestGetRecordings
import com.telvafen.myphone.proto.RecordingParticipant as ServerParticipant
import java.time.Duration

/**
 * Requests, plays and deletes recordings through the server connection; the participants of a
 * recording are matched to contacts through [contactConverter] (server contacts) and
 * [contactLookup] (lookup by number).
 */
class RecordingsServiceImpl(
    @JvmField val controller: IMyPhoneController,
    val contactsService: ContactRepository,
    val contactSource: AndroidContactsService,
    val logger: Logger
) : RecordingsService {

    /** Where the requests go: the controller's session. */
    val connection: IMyPhoneController get() = controller

    /** Turns a participant's server contact into an app contact. */
    val contactConverter: Any get() = contactsService

    /** Finds the contact behind a participant's number. */
    val contactLookup: Any get() = contactSource

    /** Signals that the server's recordings changed (some were deleted), for the list to load them again. */
    override val changes: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    override fun deleteItems(ids: Set<Int>): Completable {
        val action = DeleteRecordingAction(this)
        return Observable.fromIterable(ids)
            .flatMapMaybe { id ->
                // The action's Maybe gives the id once deleted; a failure is logged there
                // (EngineConfig) and completes empty.
                @Suppress("UNCHECKED_CAST")
                action.apply(id) as Maybe<Any>
            }
            .toList()
            .doOnSuccess { deleted -> logger.i(TAG) { "${deleted.size}/${ids.size} recordings have been deleted" } }
            .doOnSuccess { changes.onNext(Unit) }
            .ignoreElement()
    }

    override fun getRecordings(params: Params): Single<List<RecordingListItem>> {
        val builder = RequestGetRecordings.newBuilder()
        builder.copyOnWrite()
        RequestGetRecordings.setLimit(builder.instance as RequestGetRecordings, params.pageSize)
        builder.copyOnWrite()
        RequestGetRecordings.setPersonalOnly(builder.instance as RequestGetRecordings, params.personalOnly)
        if (params.searchText.isNotEmpty()) {
            // the typed text is looked for in the participants' names and numbers and in the transcriptions
            val filter = ParticipantFilter.newBuilder()
            filter.copyOnWrite()
            ParticipantFilter.setText(filter.instance as ParticipantFilter, params.searchText)
            builder.copyOnWrite()
            RequestGetRecordings.setFilter(builder.instance as RequestGetRecordings, filter.build())
            builder.copyOnWrite()
            RequestGetRecordings.setTranscription(builder.instance as RequestGetRecordings, params.searchText)
        }
        return controller.sendRequest(builder.build() as RequestGetRecordings)
            .map { response -> response.responseRecordings.recordsList.map { RecordingListItem(recording(it)) } }
    }

    /** A server recording as the list shows it; a participant's name and number come from its contact when it has one. */
    private fun recording(data: RecordingData): Recording {
        val start = timestampToZoned(data.startTime)
        val participants = data.participantsList.map { p ->
            p as ServerParticipant
            val contact = p.callerContact
            val name = if (p.hasCallerContact()) "${contact.firstName} ${contact.lastName}".trim() else p.getDnName()
            val number = if (p.hasCallerContact()) contact.extensionNumber.ifEmpty { contact.number } else p.getDn().ifEmpty { p.callerId }
            RecordingParticipant(name, number, contact.contactImage, name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) })
        }
        return Recording(data.id, start, Duration.between(start, timestampToZoned(data.endTime)), data.summary.ifEmpty { null },
            data.summary.isNotEmpty(), data.hasTranscription, data.canDelete, data.isArchived, participants)
    }

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingsService"
    }
}

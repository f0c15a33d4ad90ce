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

    override fun deleteItems(ids: Set<Int>): Completable {
        val action = DeleteRecordingAction(this)
        return Observable.fromIterable(ids)
            .flatMapMaybe { id ->
                // The action's Maybe gives the id once deleted; a failure is logged there
                // (EngineConfig) and completes empty.
                @Suppress("UNCHECKED_CAST")
                action.apply_2(id) as Maybe<Any>
            }
            .toList()
            .doOnSuccess { deleted -> logger.i(TAG) { "${deleted.size}/${ids.size} recordings have been deleted" } }
            .ignoreElement()
    }

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingsService"
    }
}

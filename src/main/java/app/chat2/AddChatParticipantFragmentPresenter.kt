package app.chat2

import androidx.lifecycle.ViewModel
import app.contacts2.SelectedParticipant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The add participants screen's state, kept by the add_colleagues graph's back stack entry: the
 * search text, the contacts picked in the list, the picked participants that can join the chat,
 * the confirm taps, and the join requests ([AddParticipants]) with their outcome.
 */
class AddChatParticipantFragmentPresenter : ViewModel() {

    /** One picked participant that can be added to the chat. */
    data class SelectableItem(val participant: SChatParticipant)

    /** The text searched in the contact list. */
    val query: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The contacts picked in the list, as the list shows them checked. */
    val selection: BehaviorSubject<List<SelectedParticipant>> = BehaviorSubject.createDefault(emptyList())

    /** The picked participants that can join, each contact's numbers (as ParticipantMapper.ContactToNumbers has them), as the confirm tap reads them. */
    val items: Observable<List<SelectableItem>> =
        selection.map { picked -> picked.mapNotNull { it.contact }.map { SelectableItem(NewParticipant(it.extensionWithoutPrefix, it.bridgeNumber)) } }

    /** Each confirm tap. */
    val confirms: PublishSubject<Unit> = PublishSubject.create()

    /** The participants to add to a chat, pushed when the user confirms a non-empty pick. */
    val joinSubject: PublishSubject<AddParticipants> = PublishSubject.create()

    val errors: PublishSubject<Throwable> = PublishSubject.create()

    /** The outcome of a join: the message to show (0 for none) before the chat opens. */
    val results: PublishSubject<ChatResult> = PublishSubject.create()

    /** The confirm taps with the participants picked at that time. */
    val confirmedItems: Observable<Pair<Unit, List<SelectableItem>>>
        get() = confirms.withLatestFrom(items) { tap, picked -> tap to picked }

    fun onQueryChanged(text: String) {
        query.onNext(text)
    }

    fun onSelectionChanged(selected: List<SelectedParticipant>) {
        selection.onNext(selected)
    }

    fun onConfirm() {
        confirms.onNext(Unit)
    }
}

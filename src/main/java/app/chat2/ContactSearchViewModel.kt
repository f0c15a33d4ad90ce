package app.chat2

import androidx.lifecycle.ViewModel
import app.util.switchMapToAction
import com.telvafen.syronor.contacts.ImmutableContact
import app.contacts2.SelectedParticipant
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Optional

class ContactSearchViewModel(val presenter: ChatServicesContext) : ViewModel() {

    /** The context and chats service under the name the set-up callbacks read. */
    val config: ChatServicesContext get() = presenter

    val changes: PublishSubject<Pair<List<ImmutableContact>, Optional<String>>> = PublishSubject.create()
    /**
     * Each change becomes a group chat request; only the first five results are taken, after which
     * the stream completes and later changes are ignored.
     */
    val stream = changes.switchMapToAction { presenter.createGroupChat(it) }
        .take(5)
        .share()

    /**
     * Subscribing here starts the stream when the view model is built; onCleared disposes it.
     */
    val disposables: Disposable = stream.subscribe()

    /**
     * The group chat set-up screens' requests: the chosen participants and the group name, empty
     * until the naming screen gives one.
     */
    val setupRequests: io.reactivex.rxjava3.subjects.PublishSubject<Pair<List<SelectedParticipant>, Optional<String>>> =
        io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * What each set-up request gives (ContactActions kind 0): the chat to open, an error to show,
     * or ClearSetupAction when a group still needs its name.
     */
    @Suppress("UNCHECKED_CAST")
    val setupStates: io.reactivex.rxjava3.core.Observable<Any> =
        setupRequests.switchMapSingle { ContactActions(0, this).invoke(it) as io.reactivex.rxjava3.core.Single<Any> }
            .share()

    /** The errors of the set-up requests, for the screens' toasts. */
    val loadingAndErrors: io.reactivex.rxjava3.core.Observable<Throwable> = setupStates.ofType(ShowErrorAction::class.java).map { it.error }

    /** The create screen's next step: the participants are chosen, no name yet. */
    fun onContactsSelected(selection: List<SelectedParticipant>) =
        setupRequests.onNext(Pair(selection, Optional.empty()))

    /** The set-up screen's create button: the participants with the group name. */
    fun createGroupChat(selection: List<SelectedParticipant>, name: String) =
        setupRequests.onNext(Pair(selection, Optional.of(name)))

    override fun onCleared() {
        disposables.dispose()
    }

}

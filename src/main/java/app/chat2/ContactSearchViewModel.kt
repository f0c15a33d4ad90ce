package app.chat2

import androidx.lifecycle.ViewModel
import app.util.switchMapToAction
import com.telvafen.syronor.contacts.ImmutableContact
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

    override fun onCleared() {
        disposables.dispose()
    }

}

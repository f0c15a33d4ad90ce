package app.chat2

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The new chat screen's view model: a picked contact ([setParticipant]) gets its conversation from
 * the chats service (created when there is none yet), and [events] tells the screen to open it or
 * to show the error. The component hands the chats service over as the [ActionLookup].
 */
class CreateChatViewModel(actionLookup: ActionLookup) : ViewModel() {
    private val chatsService = actionLookup as ChatsService

    private val participants: PublishSubject<Pair<String, String>> = PublishSubject.create()

    val events: Observable<ChatUiEvent> = participants.switchMapSingle { (address, name) ->
        chatsService.createConversation(address, "")
            .map<ChatUiEvent> { OpenChatState(it, name) }
            .onErrorReturn { ShowErrorEvent(it) }
    }.share()

    /** Opens the chat with [address] (the contact's chat address), shown under [name]. */
    fun setParticipant(address: String, name: String) {
        participants.onNext(address to name)
    }
}

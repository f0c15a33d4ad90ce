package app.chatlist

import app.rx.RxSchedulers
import android.content.Context

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts

import io.reactivex.rxjava3.core.Observable

import app.chat2.ActionLookup
import app.chat2.ChatsService

import app.common.ItemObservableFactory
import app.contacts2.ContactsPresenter
import app.pictures.ChatUserPictureService
import app.shared.ControllerObservables

/**
 * Several streams cast chatService to ChatsService, so other ChatsService implementations fail
 * at construction.
 */
class ChatListPresenter(
    val context: Context,
    val logger: LoggerFactory?,
    val chatService: ChatsService,
    val schedulers: SchedulerProvider,
    val chatUserPictureService: ChatUserPictureService,
    val myPhoneController: IMyPhoneController,
    val contactsPresenter: ContactsPresenter,
    val chatListCache: ChatListCache,
    val asserts: Asserts,
    profileRegistry: ProfileRegistry
) {
    /** The chats service, as the chat list's archive and delete requests reach it. */
    val chats: ChatsService get() = chatService

    val chatUpdates = (ControllerObservables.connectionChanges((chatService as ChatsService).myPhoneController)
            .P(ActionLookup(chatService as ChatsService, 3))
            .I()).refCount()
    val searchState = (H7.w(profileRegistry.currentProfile, RxSchedulers.IDENTITY, PagerState.PROFILE_COMPARER, 0)
            .map(SearchMapper(this, 1))
            .publish()).refCount()
    val searchItems = searchState.map(PagerState.STATE_MAPPER)
    val searchMode = searchItems.map(PagerState.MODE_MAPPER).distinctUntilChanged()

    val profile = ControllerObservables.profileChanges((chatService as ChatsService).myPhoneController)
    val chatChanges = (chatService as ChatsService).observeChanges()
    val chatItemUpdates = (chatService as ChatsService).itemUpdates

    /**
     * Builds one observable per client and combines their latest values into a single list.
     */
    fun zipItems(
        connectedClients: List<Any?>,
        source: Observable<*>
    ): Observable<*> {
        // An empty input emits one empty list at once, since combining zero sources would emit
        // nothing.
        if (connectedClients.isEmpty()) {
            return Observable.just(listOf<Any?>())
        } else {
            val list = connectedClients.map(ItemObservableFactory(this, 18, source))
            return Observable.combineLatest(list, PagerState.ITEMS_COMBINER)
        }
    }

    companion object {
        const val TAG = "Voxa.ChatListPresenter"
    }
}

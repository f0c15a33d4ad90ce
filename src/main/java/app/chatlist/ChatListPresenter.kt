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
import app.contacts2.ContactListPresenter2 as ContactsPresenter
import app.chat.cache.ChatUserPictureService
import app.shared.ControllerObservables
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Several streams cast chatService to ChatsService, so other ChatsService implementations fail
 * at construction.
 */
class ChatListPresenter(
    val context: Context,
    val logger: ChatListService?,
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
            .switchMap(ActionLookup(chatService as ChatsService, 3) as Function<Any, ObservableSource<Any>>)
            .publish()).refCount()
    val searchState = (profileRegistry.currentProfile.distinctUntilChanged(PagerState.PROFILE_COMPARER)
            .map(SearchMapper(this, 1))
            .replay(1)).refCount()
    val searchItems = searchState.map(PagerState.STATE_MAPPER)
    val searchMode = searchItems.map(PagerState.MODE_MAPPER).distinctUntilChanged()

    val profile = ControllerObservables.profileChanges((chatService as ChatsService).myPhoneController)
    val chatChanges = (chatService as ChatsService).observeChanges()
    val chatItemUpdates = (chatService as ChatsService).itemUpdates

    /** Whether a search is on; false clears the launcher's search text (the chat list screen's observer). */
    val observer: Observable<Boolean> = searchMode.map { it == true }

    /** Whether the new-chat menu may show: not while searching (the screen also hides it in the archive). */
    val reloadStream: Observable<Boolean> = observer.map { !it }

    /** Whether the server connection is up; the new-chat menu is enabled only then. */
    val loadMoreStream: Observable<Boolean> = ControllerObservables.connectionStates(myPhoneController)
        .map { it is app.session.ConnectedState }
        .distinctUntilChanged()

    /** Whether the new SMS button shows: sending SMS goes through the server, so only while connected. */
    val isArchivedStream: Observable<Boolean> = loadMoreStream

    /** The chat list's pages, built over this presenter's controller and chats service. */
    val chatListService = ChatListService(context, myPhoneController, chatService)

    /** The chat list requests: the current profile (the key the unfiltered list is cached under). */
    val listRequests: Observable<app.desktop.Profile> = searchItems
        .filter(ChatListFunctions.IS_PRESENT)
        .map { (it as java.util.Optional<*>).get() as app.desktop.Profile }

    /** The search requests: each (profile, list state) pair of the current profile. */
    val searchRequests: Observable<Any> = searchState.map { it as Any }

    /** The chats' changes, on which a kept list page is shown again. */
    val updates: Observable<*> = chatChanges

    /**
     * The rows of the chat list for [searchText] in the inbox or the archive: each snapshot of the
     * list's chats, with their latest state; later pages load on [loadMore].
     */
    @Suppress("UNCHECKED_CAST")
    fun chatRows(searchText: String, archived: Boolean, loadMore: Observable<Unit>): Observable<List<Any?>> =
        chatListService.buildChatList(null, archived, false, searchText, loadMore)
            .switchMap { SearchMapper(this, 0).apply(it) as Observable<List<Any?>> }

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

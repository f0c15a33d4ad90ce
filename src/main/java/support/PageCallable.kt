package support

import app.chat2.ChatInfo
import app.chat2.ChatMessagesPresenter
import app.chat2.PageMappers
import app.chat2.PresenterFunctions
import com.telvafen.myphone.proto.ChatPartyInfo
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.Callable

/**
 * Builds a conversation page source when called, picked by [kind]: 7 loads the newest page of
 * [chat] (whose party is [party] and whose shared files are [files]) and puts it into the
 * presenter's store as the first page.
 */
class PageCallable(
    private val presenter: ChatMessagesPresenter,
    private val chat: ChatInfo,
    val files: List<*>,
    val party: ChatPartyInfo,
    private val kind: Int,
) : Callable<Observable<Any>> {
    override fun call(): Observable<Any> {
        val page = presenter.messageRequests.loadMessages(chat).map(PageMappers.initialPage)
        return page.map(PresenterFunctions(presenter, 4)).toObservable()
    }
}

package app.chat2

import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import com.telvafen.syronor.chats.ChatFragment

/**
 * Kind 0 loads through handler branch 2 and kind 1 through branch 3; each adds its own peek
 * consumer.
 */
class ChatLoader(
    private val state: Observable<*>,
    private val fragment: ChatFragment,
    private val kind: Int
) : (Unit) -> Any {
    override fun invoke(unit: Unit): Any {
        when (kind) {
            0 -> {
                val source = state.firstElement()
                val loader = F7.k_2(source, ChatActionHandler(fragment, 2), 0)
                val peek = F7.PeekMaybe(loader, RxSchedulers.EMPTY_CONSUMER, DiffEventConsumer(fragment, 25), RxSchedulers.EMPTY_ACTION, RxSchedulers.EMPTY_ACTION)
                return F7.n_2(peek, 1)
            }
            else -> {
                val source = state.firstElement()
                val loader = F7.k_2(source, ChatActionHandler(fragment, 3), 0)
                val peek = F7.PeekMaybe(loader, RxSchedulers.EMPTY_CONSUMER, DiffEventConsumer(fragment, 26), RxSchedulers.EMPTY_ACTION, RxSchedulers.EMPTY_ACTION)
                return F7.n_2(peek, 1)
            }
        }
    }
}

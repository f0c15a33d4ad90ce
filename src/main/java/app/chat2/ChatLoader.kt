package app.chat2

import com.telvafen.syronor.chats.ChatFragment

/**
 * Kind 0 loads through handler branch 2 and kind 1 through branch 3; each adds its own peek
 * consumer.
 */
class ChatLoader(
    private val state: H7.j0_2<*>,
    private val fragment: ChatFragment,
    private val kind: Int
) : (Unit) -> Any {
    override fun invoke(unit: Unit): Any {
        when (kind) {
            0 -> {
                val source = H7.E_2(state)
                val loader = F7.k_2(source, ChatActionHandler(fragment, 2), 0)
                val peek = F7.t_2(loader, A7.g_2.d, DiffEventConsumer(fragment, 25), A7.g_2.c, A7.g_2.c)
                return F7.n_2(peek, 1)
            }
            else -> {
                val source = H7.E_2(state)
                val loader = F7.k_2(source, ChatActionHandler(fragment, 3), 0)
                val peek = F7.t_2(loader, A7.g_2.d, DiffEventConsumer(fragment, 26), A7.g_2.c, A7.g_2.c)
                return F7.n_2(peek, 1)
            }
        }
    }
}

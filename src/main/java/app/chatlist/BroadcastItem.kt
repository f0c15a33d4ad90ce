package app.chatlist

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Takes one page of chat parties from the server's answer, by kind (1: appends the page's parties
 * to the list and gives the list back).
 */
class BroadcastItem(
    private val items: PartyList,
    private val service: ChatListService,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        val page = (response as GenericMessage).myChatParties
        for (i in 0 until page.participantsCount) {
            items.parties.add(page.getParticipants(i))
        }
        return items
    }
}

package app.chat2

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

// One consumer class shared by several presenter subscriptions; kind selects the handler.
class ChatUpdateConsumer(
    private val owner: ChatMessagesPresenter2,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 gets a nullable Int id; a null id or one with no matching item does
                // nothing.
                val convId = value as Int?
                val message = owner.chatMessagesState.items.firstOrNull { it.id == convId }
                if (message != null) {
                    // The id is selected before the text is sent, so the send applies to that
                    // item.
                    owner.inputField.selectedIndex.onNext(convId!!)
                    owner.inputField.sendText(message.text)
                }
            }
            1 -> {
                val message = (value as LeaveChatMessage).errorResId
                val logger = owner.log
                val tag = owner.logTag()
                val level = LogLevel.Debug
                // The write happens only when Debug is at or above the logger's minimum level.
                if (logger.minLevel <= level) {
                    logger.output.write(level, tag, "chat no longer available")
                }
            }
            else -> {
                // This is an unchecked cast; a non-list value fails here, and the list replaces
                // menuActions.
                val actions = value as List<Any?>
                owner.menuActions = actions
            }
        }
    }
}

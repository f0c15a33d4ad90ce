/*
 * A recipient row in the chat selector, whose list id is a negative number derived from its
 * virtual id.
 */
package app.chatlist

import com.telvafen.widget.UserImageData

data class Recipient(val virtualId: Int,
                     val name: String,
                     val extension: String,
                     val party: String,
                     val imageData: UserImageData) : ChatSelectorViewModelProvider {

    companion object {
        val id = ChatListItem.Delimiter.typeId()
    }

    override fun getViewModel() = ViewModelType.Recipient
    /**
     * For virtualId 2 and a type id of 3 this gives -2 - 3 - 1 = -6; each higher virtualId gives
     * an id one lower.
     */
    override val id: Int get() = -virtualId - Companion.id - 1
}

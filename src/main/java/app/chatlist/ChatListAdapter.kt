/*
 * Renders chat list items as RecyclerView rows in one of three layouts, detailed chats, compact
 * recipients and section headers, picked from each item's type. Binding fills the row, attaches a
 * click listener built from the adapter and the item, and sets the row's activated state by asking
 * the selection listener about the item's id. The selection listener starts empty, so until
 * another one is assigned, each row's activated state comes from that empty default.
 */
package app.chatlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import app.shared.ThemeColors
import app.tasks.ClickDispatcher
import app.dispatch4.ErrorDialogs
import app.databinding.ChatBinding
import app.databinding.RecipientItemBinding
import app.selection.SelectionAdapter
import app.selection.SelectionHost as SelectionListener
import app.views.ChatTitleBinding

class ChatListAdapter(
    val schedulerProvider: SchedulerProvider,
    log: Logger,
    withActions: Boolean
) : SelectionAdapter<RecyclerView.ViewHolder>() {

    /**
     * A single subject with no replay, so subscribers see only items pushed after they subscribe.
     * It is exposed both as selectionRelay and as itemClicks.
     */
    private val selectionSubject = PublishSubject.create<Any>()

    var selectionListener: SelectionListener = EmptySelection()

    /**
     * Lists built with actions get an ActionDiffer bound to this adapter, and the others keep the
     * inherited default. The binder hands whichever one is chosen to the selection tracker.
     */
    val changeListener = when {
        withActions -> ActionDiffer(this, 0)
        else -> {
            defaultChangeListener
        }
    }

    val selectionRelay = selectionSubject

    /** The schedulers the list's diffs are worked out on. */
    val schedulers: SchedulerProvider get() = schedulerProvider

    /** The item clicks under the name the shared click listener pushes them by. */
    val itemClicks: PublishSubject<Any> get() = selectionSubject

    /**
     * The view type is the enum ordinal, which onCreateViewHolder turns back into ChatItemType.
     * Each item's type must therefore match the holder that its case in onBindViewHolder casts to.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as ChatListItem).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ChatListItem
        when (item) {
            is Chat -> (holder as DetailedViewHolder).apply {
                nameView.text = item.title
                image.setImageData(item.imageData, false)

                // A non-empty conversation status replaces the last message text and hides both
                // icons. Only an empty status shows the message text with its icons.
                val lastMsgText = item.conversationStatus.ifEmpty { item.lastMsgText }
                extensionView.text = lastMsgText
                partyView.text = item.lastMsgTime

                if (item.conversationStatus.isEmpty()) {
                    ErrorDialogs.setIconOrHide(badgeView, item.lastMsgIcon)
                    ErrorDialogs.setIconOrHide(iconView, item.deliveryStatusIcon)
                } else {
                    badgeView.visibility = View.GONE
                    iconView.visibility = View.GONE
                }

                val unreadCount = item.unreadMessagesCount
                itemView.apply {
                    // Unread rows use the primary text color and show the count. Read rows use the
                    // secondary color and make the count INVISIBLE, which keeps its space so the
                    // row layout does not shift.
                    if (unreadCount > 0) {
                        extensionView.setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorPrimary))
                        timeView.visibility = View.VISIBLE
                    } else {
                        extensionView.setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorSecondary))
                        timeView.visibility = View.INVISIBLE
                    }
                }
                timeView.text = unreadCount.toString()
            }
            is Recipient -> (holder as CompactViewHolder).apply {
                nameView.text = item.name
                extensionView.text = item.extension
                image.setImageData(item.imageData, false)
            }
            ChatListItem.Delimiter.Chats, ChatListItem.Delimiter.Contacts -> (holder as HeaderViewHolder).apply {
                val textId: Int =
                    when (item as ChatListItem.Delimiter) {
                        ChatListItem.Delimiter.Chats -> R.string.chat_list_list_title
                        ChatListItem.Delimiter.Contacts -> R.string.chat_list_contact_list_title
                    }
                titleView.text = itemView.context.getString(textId)
            }
        }
        holder.itemView.apply {
            setOnClickListener(ClickDispatcher(this@ChatListAdapter, 16, item))
            // Item ids must be numeric. Each id is narrowed to Int, so a Long above Int range
            // would wrap before the lookup.
            isActivated = selectionListener.isSelected((item.id as Number).toInt())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ChatItemType.entries[viewType]) {
            ChatItemType.DETAILED -> {
                DetailedViewHolder(ChatBinding.inflate(inflater, parent, false))
            }
            ChatItemType.HEADER -> {
                HeaderViewHolder(ChatTitleBinding.inflate(inflater, parent, false))
            }
            ChatItemType.COMPACT -> {
                CompactViewHolder(RecipientItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    companion object {
        private val TAG = "Voip.".plus("ChatListAdapter")
    }
}

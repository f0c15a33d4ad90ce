package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.chats.widget.ChatMessageView;
import com.telvafen.syronor.chats.widget.RepliedMessageView;

/**
 * One text message row (item_chat_document, ChatTextViewHolder). ChatAdapter fills the views field by
 * field under the field names; the holder reads them through the getters below under its own names.
 */
public final class ItemChatDocumentBinding implements ViewBinding {
    public LinearLayout root;
    public ImageView iconView;
    public TextView headerText;
    public TextView detailText;
    public RecyclerView listView;
    public LinearLayout contentLayout;
    public ChatMessageView messageView;
    public TextView bodyText;
    public TextView footerText;
    public RepliedMessageView repliedMessageView;
    public TextView statusText;

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The reactions list. */
    public RecyclerView getTextList() {
        return listView;
    }

    /** The bubble. */
    public ChatMessageView getMessage() {
        return messageView;
    }

    /** The reactions as one text (chats other than groups). */
    public TextView getSecondaryText() {
        return statusText;
    }

    /** The message text. */
    public TextView getMessageText() {
        return bodyText;
    }

    /** The whisper label. */
    public TextView getShouble() {
        return headerText;
    }

    /** The time. */
    public TextView getTime() {
        return footerText;
    }

    /** The delivery status icon. */
    public ImageView getMsgStatus() {
        return iconView;
    }

    /** Always hidden in text rows. */
    public TextView getReactions() {
        return detailText;
    }

    /** The quoted message. */
    public RepliedMessageView getRepliedMessage() {
        return repliedMessageView;
    }
}

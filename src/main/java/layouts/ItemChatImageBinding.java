/*
 * Holds fixed references to the views of one video message row, so the row's holder can reach them
 * without looking them up again. The caller finds each view and passes it to the public
 * constructor. The binding itself does no lookups and no checks. The field names follow the
 * layout's ids, not what each view shows.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvafen.syronor.chats.widget.ChatMessageTimestampView;
import com.telvafen.syronor.chats.widget.ChatMessageView;
import com.telvafen.syronor.chats.widget.RepliedMessageView;

/**
 * One video message row (item_chat_image, ChatVideoViewHolder): the preview, the caption, the
 * timestamp with its reactions fallback, the quoted message and the reactions list. ChatAdapter
 * finds the views and passes them in this order.
 */
public final class ItemChatImageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView sizeText;
    public final RecyclerView mediaList;
    public final ChatMessageView msgBackground;
    public final TextView description;
    public final RepliedMessageView repliedMessage;
    public final ChatMessageTimestampView videoStatusText;
    public final TextView whisperLabel;
    public final ShapeableImageView preview;

    /**
     * The arguments are stored exactly as given. A null or a view of the wrong role passes
     * straight into the field, so callers must keep this parameter order.
     */
    public ItemChatImageBinding(LinearLayout root, TextView sizeText, RecyclerView mediaList, ChatMessageView msgBackground,
            TextView description, RepliedMessageView repliedMessage, ChatMessageTimestampView videoStatusText,
            TextView whisperLabel, ShapeableImageView preview) {
        this.root = root;
        this.sizeText = sizeText;
        this.mediaList = mediaList;
        this.msgBackground = msgBackground;
        this.description = description;
        this.repliedMessage = repliedMessage;
        this.videoStatusText = videoStatusText;
        this.whisperLabel = whisperLabel;
        this.preview = preview;
    }

    /**
     * Returns the row's LinearLayout, which stands for the whole binding as one view.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Holds the views of one image message row as final fields, filled by whatever code calls the
 * public constructor. No inflate or bind step here looks the views up, checks their types or
 * verifies that they exist.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telvafen.syronor.chats.widget.ChatMessageTimestampView;
import com.telvafen.syronor.chats.widget.ChatMessageView;
import com.telvafen.syronor.chats.widget.RepliedMessageView;

/**
 * One image message row (item_chat_system, ChatImageViewHolder): the photo with its download
 * button and progress, the caption, size and whisper texts, the timestamp, the quoted message and
 * the reactions. ChatAdapter finds the views and passes them in this order.
 */
public final class ItemChatSystemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView photo;
    public final TextView text1;
    public final RecyclerView reactions;
    public final LinearLayout downloadImage;
    public final ChatMessageView message;
    public final TextView text;
    public final ProgressBar progress;
    public final LinearProgressIndicator progressBar;
    public final RepliedMessageView repliedMessage;
    public final ChatMessageTimestampView timestamp;
    public final TextView icon2;
    public final TextView text2;

    /**
     * Nothing is checked: each argument is stored as given, null included, so a view the caller
     * could not find reaches the row as a null field. The caller's argument order is the only link
     * between a view and its field. Four parameters are TextViews (text1, text, icon2, text2), so
     * swapping any two of them still compiles and puts content in the wrong view.
     */
    public ItemChatSystemBinding(LinearLayout root, ShapeableImageView photo, TextView text1, RecyclerView reactions,
            LinearLayout downloadImage, ChatMessageView message, TextView text, ProgressBar progress,
            LinearProgressIndicator progressBar, RepliedMessageView repliedMessage, ChatMessageTimestampView timestamp,
            TextView icon2, TextView text2) {
        this.root = root;
        this.photo = photo;
        this.text1 = text1;
        this.reactions = reactions;
        this.downloadImage = downloadImage;
        this.message = message;
        this.text = text;
        this.progress = progress;
        this.progressBar = progressBar;
        this.repliedMessage = repliedMessage;
        this.timestamp = timestamp;
        this.icon2 = icon2;
        this.text2 = text2;
    }

    /**
     * Returns the same root that was passed first to the constructor; ViewBinding requires this
     * method.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

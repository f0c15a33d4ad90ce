/*
 * Holds the views of a sent voice note row so a holder can fill them without looking each one up
 * again. Every field is final and set once by the constructor, and getRoot returns the outer
 * container. The row also carries file name and size labels next to the player controls.
 */
package chatbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.chats.widget.ChatMessageView;
import com.telvafen.syronor.chats.widget.RepliedMessageView;

/**
 * One voice note row (item_chat_sent, ChatAudioViewHolder): the play/pause button, the seek bar and
 * the position text, the bubble, the quoted message and the reactions (list or text). ChatAdapter
 * finds the views and passes them in this order.
 */
public final class ItemChatSentBinding implements ViewBinding {
    public final LinearLayout chatContainer;
    public final ImageView deliveryStatusView;
    public final TextView fileNameView;
    public final TextView fileSizeHintLabelView;
    public final RecyclerView reactionsRecyclerView;
    public final LinearLayout footerLayout;
    public final ChatMessageView messageView;
    /**
     * A single view for both actions, so it is up to the holder which icon shows.
     */
    public final ImageView playPauseView;
    public final RepliedMessageView repliedMessageView;
    /**
     * The seek bar and positionDurationView show the same playback position, in two forms.
     */
    public final AppCompatSeekBar seekBar;
    public final TextView timeView;
    public final TextView whisperLabel;
    public final TextView reactionsTextView;
    public final TextView positionDurationView;

    /**
     * Stores each argument as given, with no checks. Many arguments share the TextView type, so a
     * caller that swaps two of them gets no compile error.
     */
    public ItemChatSentBinding(LinearLayout chatContainer, ImageView deliveryStatusView, TextView fileNameView,
            TextView fileSizeHintLabelView, RecyclerView reactionsRecyclerView, LinearLayout footerLayout,
            ChatMessageView messageView, ImageView playPauseView, RepliedMessageView repliedMessageView,
            AppCompatSeekBar seekBar, TextView timeView, TextView whisperLabel, TextView reactionsTextView,
            TextView positionDurationView) {
        this.chatContainer = chatContainer;
        this.deliveryStatusView = deliveryStatusView;
        this.fileNameView = fileNameView;
        this.fileSizeHintLabelView = fileSizeHintLabelView;
        this.reactionsRecyclerView = reactionsRecyclerView;
        this.footerLayout = footerLayout;
        this.messageView = messageView;
        this.playPauseView = playPauseView;
        this.repliedMessageView = repliedMessageView;
        this.seekBar = seekBar;
        this.timeView = timeView;
        this.whisperLabel = whisperLabel;
        this.reactionsTextView = reactionsTextView;
        this.positionDurationView = positionDurationView;
    }

    /**
     * The root is the chatContainer field itself.
     */
    @Override
    public LinearLayout getRoot() {
        return chatContainer;
    }
}

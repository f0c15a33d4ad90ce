/*
 * Holds the views of a received document row so a holder can fill them without looking each one up
 * again. Every field is final and set once by the constructor, and getRoot hands out the outer
 * container that holds the rest. Nothing here sets text, icons or visibility; that is left to
 * whoever receives the binding.
 */
package chatbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telvafen.syronor.chats.widget.ChatMessageView;
import com.telvafen.syronor.chats.widget.RepliedMessageView;

/**
 * One document message row (item_chat_received, ChatDocumentViewHolder): the file name and size,
 * the download button with its status spinner and progress, the caption, whisper label, time and
 * delivery status, the quoted message and the reactions. ChatAdapter finds the views and passes
 * them in this order.
 */
public final class ItemChatReceivedBinding implements ViewBinding {
    /**
     * This same object is what getRoot returns, so the row's root and its container field never
     * differ.
     */
    public final LinearLayout chatContainer;
    public final ImageView deliveryStatusView;
    /**
     * The download button and the fabStatus spinner are separate views, so each one's visibility
     * is set on its own.
     */
    public final ImageView fabDownload;
    public final TextView fileNameView;
    public final TextView fileSizeHintLabelView;
    /**
     * Reactions have two views, this list and reactionsTextView as text.
     */
    public final RecyclerView reactionsRecyclerView;
    public final LinearLayout footerLayout;
    public final ChatMessageView messageView;
    public final ProgressBar fabStatus;
    /**
     * A progress bar kept apart from the fabStatus spinner.
     */
    public final LinearProgressIndicator includeProgressView;
    public final RepliedMessageView repliedMessageView;
    public final TextView attachmentHintLabelView;
    public final TextView captionView;
    public final TextView reactionsTextView;
    public final TextView timeView;
    public final TextView whisperLabel;

    /**
     * Copies each argument into the field of the same name with no checks, so a null argument
     * stays null in its field. Two TextView arguments swapped by the caller would compile and go
     * unnoticed until the wrong view shows the text.
     */
    public ItemChatReceivedBinding(LinearLayout chatContainer, ImageView deliveryStatusView, ImageView fabDownload,
            TextView fileNameView, TextView fileSizeHintLabelView, RecyclerView reactionsRecyclerView,
            LinearLayout footerLayout, ChatMessageView messageView, ProgressBar fabStatus,
            LinearProgressIndicator includeProgressView, RepliedMessageView repliedMessageView,
            TextView attachmentHintLabelView, TextView captionView, TextView reactionsTextView, TextView timeView,
            TextView whisperLabel) {
        this.chatContainer = chatContainer;
        this.deliveryStatusView = deliveryStatusView;
        this.fabDownload = fabDownload;
        this.fileNameView = fileNameView;
        this.fileSizeHintLabelView = fileSizeHintLabelView;
        this.reactionsRecyclerView = reactionsRecyclerView;
        this.footerLayout = footerLayout;
        this.messageView = messageView;
        this.fabStatus = fabStatus;
        this.includeProgressView = includeProgressView;
        this.repliedMessageView = repliedMessageView;
        this.attachmentHintLabelView = attachmentHintLabelView;
        this.captionView = captionView;
        this.reactionsTextView = reactionsTextView;
        this.timeView = timeView;
        this.whisperLabel = whisperLabel;
    }

    /**
     * Returns the container field itself, not a view looked up again.
     */
    @Override
    public LinearLayout getRoot() {
        return chatContainer;
    }
}

/*
 * Gathers the conversation screen's views into one object. inflate builds the chat_fragment
 * layout, and bind looks up each required id through require and hands the views to the private
 * constructor in parameter order. The included strips are bound by their own bind methods into
 * nested bindings. A missing required id stops bind with NullPointerException, so a built instance
 * holds no null field. The progress bar, loading and content frames and extra button are searched
 * under root on each getter call instead, and the file, banner and attachment strips are bound
 * afresh by their getters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.chats.recorder.ChatRecorderWidget;
import com.telvafen.syronor.chats.widget.EmojiPicker;
import com.telvafen.widget.CustomLinearLayout;
import com.telvafen.widget.UserImage;

/**
 * The views of the conversation screen that ChatFragment reads: the header with title, picture and
 * call buttons, the selection toolbar, the message list with its unread counter, the preview
 * strips, the input row, the recorder and the emoji picker.
 */
public final class ChatFragmentBinding implements ViewBinding {
    /**
     * The rootView passed to bind, cast to LinearLayout; getRoot returns it, and every on-demand
     * lookup below searches its subtree.
     */
    public final LinearLayout root;
    public final LinearLayout layoutHeader;
    public final TextView txtTitle;
    public final UserImage userImage;
    public final ImageButton btnCall;
    public final ImageButton btnVideoCall;
    public final ImageButton btnDetails;
    public final ImageButton btnUnselect;
    public final ImageButton btnForward;
    public final ImageButton btnEdit;
    public final ImageButton btnReply;
    public final ImageButton btnShare;
    public final ImageButton btnCopy;
    public final ImageButton btnDelete;
    public final RecyclerView messagesList;
    public final TextView txtUnreadCount;
    public final LinearLayout ltPreview;
    /**
     * The five strip fields hold nested bindings, each made by its class's bind on the included
     * view, so a missing inner view such as btn_close_audio also makes this bind fail.
     */
    public final ChatImagePreviewBinding ltImage;
    public final ChatReplyPreviewBinding ltReply;
    public final ChatAudioPreviewBinding ltAudio;
    public final ChatEditPreviewBinding ltEdit;
    public final ChatForwardPreviewBinding ltForward;
    public final CustomLinearLayout layoutInput;
    public final LinearLayout ltChatSend;
    public final ImageView imgEmoji;
    public final EditText editMsg;
    public final ImageButton btnAttach;
    public final ImageButton btnSend;
    public final ImageButton btnChatRecord;
    public final ChatRecorderWidget chatRecorder;
    public final EmojiPicker emojiPicker;
    // The call banners, status line, list frame, empty text and the selection toolbar's download
    // and delete-all buttons (read by app.chat2.ChatFragmentCallbacks).
    public final LinearLayout ltCall;
    public final LinearLayout ltConference;
    public final TextView statusView;
    public final FrameLayout listContainer;
    public final TextView emptyView;
    public final ImageButton downloadButton;
    public final ImageButton deleteAllButton;

    /**
     * Parameters are positional and many share a type, among them many ImageButtons, so bind's
     * argument list must keep exactly this order; a swap compiles and wires the wrong button.
     */
    private ChatFragmentBinding(LinearLayout root, LinearLayout layoutHeader, TextView txtTitle,
            UserImage userImage, ImageButton btnCall, ImageButton btnVideoCall, ImageButton btnDetails,
            ImageButton btnUnselect, ImageButton btnForward, ImageButton btnEdit, ImageButton btnReply,
            ImageButton btnShare, ImageButton btnCopy, ImageButton btnDelete, RecyclerView messagesList,
            TextView txtUnreadCount, LinearLayout ltPreview, ChatImagePreviewBinding ltImage,
            ChatReplyPreviewBinding ltReply, ChatAudioPreviewBinding ltAudio, ChatEditPreviewBinding ltEdit,
            ChatForwardPreviewBinding ltForward, CustomLinearLayout layoutInput, LinearLayout ltChatSend,
            ImageView imgEmoji, EditText editMsg, ImageButton btnAttach, ImageButton btnSend,
            ImageButton btnChatRecord, ChatRecorderWidget chatRecorder, EmojiPicker emojiPicker,
            LinearLayout ltCall, LinearLayout ltConference, TextView statusView, FrameLayout listContainer,
            TextView emptyView, ImageButton downloadButton, ImageButton deleteAllButton) {
        this.root = root;
        this.layoutHeader = layoutHeader;
        this.txtTitle = txtTitle;
        this.userImage = userImage;
        this.btnCall = btnCall;
        this.btnVideoCall = btnVideoCall;
        this.btnDetails = btnDetails;
        this.btnUnselect = btnUnselect;
        this.btnForward = btnForward;
        this.btnEdit = btnEdit;
        this.btnReply = btnReply;
        this.btnShare = btnShare;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.messagesList = messagesList;
        this.txtUnreadCount = txtUnreadCount;
        this.ltPreview = ltPreview;
        this.ltImage = ltImage;
        this.ltReply = ltReply;
        this.ltAudio = ltAudio;
        this.ltEdit = ltEdit;
        this.ltForward = ltForward;
        this.layoutInput = layoutInput;
        this.ltChatSend = ltChatSend;
        this.imgEmoji = imgEmoji;
        this.editMsg = editMsg;
        this.btnAttach = btnAttach;
        this.btnSend = btnSend;
        this.btnChatRecord = btnChatRecord;
        this.chatRecorder = chatRecorder;
        this.emojiPicker = emojiPicker;
        this.ltCall = ltCall;
        this.ltConference = ltConference;
        this.statusView = statusView;
        this.listContainer = listContainer;
        this.emptyView = emptyView;
        this.downloadButton = downloadButton;
        this.deleteAllButton = deleteAllButton;
    }

    // The names that the fragment's helpers (app.chat2.ChatFragment*) read these views under.

    public TextView getTitleView() {
        // A plain alias with no lookup: it returns the same object as txtTitle, so both names
        // share one view's state.
        return txtTitle;
    }

    public UserImage getImgChatAvatar() {
        return userImage;
    }

    /**
     * Returns messagesList; both names reach one RecyclerView, so an adapter set through either
     * replaces the other's.
     */
    public RecyclerView getRecyclerView() {
        return messagesList;
    }

    public ImageButton getCopyButton() {
        return btnCopy;
    }

    public ImageButton getEditButton() {
        return btnEdit;
    }

    public ImageButton getDeleteButton() {
        return btnDelete;
    }

    public EditText getMessageInput() {
        return editMsg;
    }

    public ImageButton getAttachButton() {
        return btnAttach;
    }

    public ImageButton getSendButton() {
        return btnSend;
    }

    /**
     * Returns chatRecorder itself, the whole ChatRecorderWidget.
     */
    public ChatRecorderWidget getRecordTimeView() {
        return chatRecorder;
    }

    // The loading spinner, the list's frame and the input row's camera and extra buttons (read by app.chat2.ChatFragmentConsumer);
    // the camera button is btn_attach, whose clicks ask for the camera.
    public ProgressBar getProgressBar() {
        // Unlike the fields, this lookup runs on each call and yields null instead of throwing
        // when progress_bar is absent; a view of another type fails the cast at the caller.
        return root.findViewById(R.id.progress_bar);
    }

    public FrameLayout getLoadingView() {
        // Same on-demand lookup as getProgressBar, here for loading_view and in getContentView for
        // content_view.
        return root.findViewById(R.id.loading_view);
    }

    public FrameLayout getContentView() {
        return root.findViewById(R.id.content_view);
    }

    /**
     * Returns btnAttach, the same object as getAttachButton, so a click listener set through
     * either replaces the one set through the other.
     */
    public ImageButton getPhotoButton() {
        return btnAttach;
    }

    /**
     * Looked up on each call; null when btn_extra_action is not in the layout.
     */
    public ImageButton getExtraActionButton() {
        return root.findViewById(R.id.btn_extra_action);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns root, as ViewBinding requires.
        return root;
    }

    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only for layout params and
        // returns the layout's own root rather than parent. The view is then added by hand when
        // attachToParent is true, which needs a non-null parent, and binding runs after that add.
        View rootView = inflater.inflate(R.layout.chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * rootView must be the LinearLayout root of chat_fragment. Ids are required in constructor
     * order, and the first missing one throws before any later id is looked up.
     */
    public static ChatFragmentBinding bind(View rootView) {
        return new ChatFragmentBinding(
                (LinearLayout) rootView,
                (LinearLayout) require(rootView, R.id.layout_header),
                (TextView) require(rootView, R.id.txt_title),
                (UserImage) require(rootView, R.id.user_image),
                (ImageButton) require(rootView, R.id.btn_call),
                (ImageButton) require(rootView, R.id.btn_video_call),
                (ImageButton) require(rootView, R.id.btn_details),
                (ImageButton) require(rootView, R.id.btn_unselect),
                (ImageButton) require(rootView, R.id.btn_forward),
                (ImageButton) require(rootView, R.id.btn_edit),
                (ImageButton) require(rootView, R.id.btn_reply),
                (ImageButton) require(rootView, R.id.btn_share),
                (ImageButton) require(rootView, R.id.btn_copy),
                (ImageButton) require(rootView, R.id.btn_delete),
                (RecyclerView) require(rootView, R.id.messages_list),
                (TextView) require(rootView, R.id.txt_unread_count),
                (LinearLayout) require(rootView, R.id.lt_preview),
                ChatImagePreviewBinding.bind(require(rootView, R.id.lt_image)),
                ChatReplyPreviewBinding.bind(require(rootView, R.id.lt_reply)),
                ChatAudioPreviewBinding.bind(require(rootView, R.id.lt_audio)),
                ChatEditPreviewBinding.bind(require(rootView, R.id.lt_edit)),
                ChatForwardPreviewBinding.bind(require(rootView, R.id.lt_forward)),
                (CustomLinearLayout) require(rootView, R.id.layout_input),
                (LinearLayout) require(rootView, R.id.lt_chat_send),
                (ImageView) require(rootView, R.id.img_emoji),
                (EditText) require(rootView, R.id.edit_msg),
                (ImageButton) require(rootView, R.id.btn_attach),
                (ImageButton) require(rootView, R.id.btn_send),
                (ImageButton) require(rootView, R.id.btn_chat_record),
                (ChatRecorderWidget) require(rootView, R.id.chat_recorder),
                (EmojiPicker) require(rootView, R.id.emoji_picker),
                (LinearLayout) require(rootView, R.id.lt_call),
                (LinearLayout) require(rootView, R.id.lt_conference),
                (TextView) require(rootView, R.id.txt_status),
                (FrameLayout) require(rootView, R.id.list_container),
                (TextView) require(rootView, R.id.empty_view),
                (ImageButton) require(rootView, R.id.btn_download),
                (ImageButton) require(rootView, R.id.btn_delete_all));
    }

    /**
     * Turns a null from findViewById into a NullPointerException naming the id's resource, so a
     * layout lacking a view fails at once instead of later at first use.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    // The banners over the input: the edit and reply strips are ltEdit and ltReply; the picked
    // file's strip and the screen's top banner are bound from their includes.
    public ChatEditPreviewBinding getEditBanner() {
        // Returns the ltEdit binding made in bind, not a new one; getReplyBanner likewise returns
        // ltReply.
        return ltEdit;
    }

    public ChatReplyPreviewBinding getReplyBanner() {
        return ltReply;
    }

    /**
     * Binds anew on every call, so each call returns a new ChatFilePreviewBinding over the same
     * views, and a missing lt_file throws only here, not in bind.
     */
    public ChatFilePreviewBinding getFileBanner() {
        return ChatFilePreviewBinding.bind(require(root, R.id.lt_file));
    }

    /**
     * Same per-call binding as getFileBanner; lt_banner must be a ConstraintLayout holding
     * txt_banner.
     */
    public ChatBannerBinding getBanner() {
        return ChatBannerBinding.bind(require(root, R.id.lt_banner));
    }

    /** The bar above the input that shows a picked attachment's preview and name. */
    public ChatAttachmentBarBinding getAttachmentBar() {
        // Each call builds a new ChatAttachmentBarBinding. lt_attachment must be a
        // ConstraintLayout with the preview, title and size views, or this throws.
        return ChatAttachmentBarBinding.bind(require(root, R.id.lt_attachment));
    }

    /** The same bar as it shows a picked file: preview, name and size (TaskRunnable's last kind). */
    public ChatAttachmentBarBinding getFilePreview() {
        // Delegates to getAttachmentBar, so both return bindings over the same lt_attachment
        // views; the size text is the binding's number field.
        return getAttachmentBar();
    }
}

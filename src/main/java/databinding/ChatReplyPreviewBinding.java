/*
 * Wraps an inflated reply strip. bind checks only the close button up front, while the title and
 * body text views are looked up again on every getter call.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The reply strip above the chat input (ChatFragment's ltReply) and its close button.
 */
public final class ChatReplyPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnCloseReply;

    private ChatReplyPreviewBinding(LinearLayout root, ImageButton btnCloseReply) {
        this.root = root;
        this.btnCloseReply = btnCloseReply;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws ClassCastException if rootView is not a LinearLayout, and a NullPointerException
     * naming btn_close_reply if that child is missing.
     */
    public static ChatReplyPreviewBinding bind(View rootView) {
        return new ChatReplyPreviewBinding(
                (LinearLayout) rootView,
                (ImageButton) require(rootView, R.id.btn_close_reply));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The quoted sender and text, shown in the strip (the reply banner). */
    public TextView getTitle() {
        // Unlike the close button, this lookup is not checked: findViewById returns null when the
        // id is absent, so callers get null rather than an exception.
        return root.findViewById(R.id.txt_reply_title);
    }

    public TextView getBody() {
        return root.findViewById(R.id.txt_reply_body);
    }
}

/*
 * Binds the edit strip's root and close button once, through bind; the strip's text view is not a
 * field but is looked up again on each getText call.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The edit strip above the chat input (ChatFragment's ltEdit) and its close button.
 */
public final class ChatEditPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnCloseEdit;

    private ChatEditPreviewBinding(LinearLayout root, ImageButton btnCloseEdit) {
        this.root = root;
        this.btnCloseEdit = btnCloseEdit;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the LinearLayout itself.
     */
    public static ChatEditPreviewBinding bind(View rootView) {
        return new ChatEditPreviewBinding(
                (LinearLayout) rootView,
                (ImageButton) require(rootView, R.id.btn_close_edit));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The text being edited, shown in the strip (the edit banner). */
    public TextView getText() {
        // Searches root's subtree on each call and returns null, not an exception, when
        // txt_edit_text is absent, unlike the ids bound through require.
        return root.findViewById(R.id.txt_edit_text);
    }
}

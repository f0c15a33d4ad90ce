/*
 * Binds the forward strip's root and close button from an inflated view, built only through bind
 * since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The forward strip above the chat input (ChatFragment's ltForward) and its close button.
 */
public final class ChatForwardPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnCloseForward;

    private ChatForwardPreviewBinding(LinearLayout root, ImageButton btnCloseForward) {
        this.root = root;
        this.btnCloseForward = btnCloseForward;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Fails with ClassCastException unless rootView is a LinearLayout, and with
     * NullPointerException if btn_close_forward is missing.
     */
    public static ChatForwardPreviewBinding bind(View rootView) {
        return new ChatForwardPreviewBinding(
                (LinearLayout) rootView,
                (ImageButton) require(rootView, R.id.btn_close_forward));
    }

    /**
     * Same lookup as the other strips' helpers: a null from findViewById becomes an exception
     * naming the id's resource.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

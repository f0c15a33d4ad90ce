/*
 * Binds the banner's root and its text view from an inflated view, built only through bind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The banner at the top of the conversation screen, hidden again when the screen is refreshed.
 */
public final class ChatBannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView text;

    private ChatBannerBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ChatBannerBinding bind(View rootView) {
        // The id is looked up directly here, not through a require helper; findViewById's generic
        // return is assigned to TextView, so a view of another type fails with ClassCastException.
        TextView text = rootView.findViewById(R.id.txt_banner);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txt_banner));
        }
        return new ChatBannerBinding((ConstraintLayout) rootView, text);
    }
}

/*
 * Binds the audio strip's root and its close button from a view that is already inflated; bind is
 * the only way to build it, since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The recorded-audio strip above the chat input (ChatFragment's ltAudio) and its close button.
 */
public final class ChatAudioPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnCloseAudio;

    private ChatAudioPreviewBinding(LinearLayout root, ImageButton btnCloseAudio) {
        this.root = root;
        this.btnCloseAudio = btnCloseAudio;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must itself be the LinearLayout; a view of another type fails the cast with
     * ClassCastException.
     */
    public static ChatAudioPreviewBinding bind(View rootView) {
        return new ChatAudioPreviewBinding(
                (LinearLayout) rootView,
                (ImageButton) require(rootView, R.id.btn_close_audio));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        // A missing id throws at bind time, naming the id's resource, instead of leaving a null
        // field.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

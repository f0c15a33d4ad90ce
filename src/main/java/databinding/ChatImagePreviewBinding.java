/*
 * Wraps an already inflated image preview strip: bind casts the given view to the LinearLayout
 * root and looks up the image and its close button by id. A missing child fails at once with that
 * id's resource name instead of leaving a null field.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The image preview strip above the chat input (ChatFragment's ltImage): the picked image and its
 * close button.
 */
public final class ChatImagePreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgPreview;
    public final ImageButton btnCloseImage;

    private ChatImagePreviewBinding(LinearLayout root, ImageView imgPreview, ImageButton btnCloseImage) {
        this.root = root;
        this.imgPreview = imgPreview;
        this.btnCloseImage = btnCloseImage;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root must itself be a LinearLayout, or the cast throws ClassCastException. bind does no
     * inflation, so the caller supplies the view.
     */
    public static ChatImagePreviewBinding bind(View rootView) {
        return new ChatImagePreviewBinding(
                (LinearLayout) rootView,
                (ImageView) require(rootView, R.id.img_preview),
                (ImageButton) require(rootView, R.id.btn_close_image));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

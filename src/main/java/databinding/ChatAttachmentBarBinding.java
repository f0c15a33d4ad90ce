package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The bar above the chat input that shows a picked attachment: its preview and its name
 * (ChatFragment's attachment bar).
 */
public final class ChatAttachmentBarBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView preview;
    public final TextView title;
    /** The same preview and name under the names the picked file's preview reads (TaskRunnable's last kind), and the file's size. */
    public final ImageView image;
    public final TextView name;
    public final TextView number;

    private ChatAttachmentBarBinding(ConstraintLayout container, ImageView preview, TextView title, TextView number) {
        this.container = container;
        this.preview = preview;
        this.title = title;
        this.image = preview;
        this.name = title;
        this.number = number;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }

    public static ChatAttachmentBarBinding bind(View rootView) {
        return new ChatAttachmentBarBinding(
                (ConstraintLayout) rootView,
                (ImageView) require(rootView, R.id.img_attachment_preview),
                (TextView) require(rootView, R.id.txt_attachment_title),
                (TextView) require(rootView, R.id.txt_attachment_size));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

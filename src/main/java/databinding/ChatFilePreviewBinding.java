/*
 * Binds the file strip's root and its name and size texts from an inflated view; the private
 * constructor leaves bind as the only way to build it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The strip above the chat input that names a picked file and its size (ChatFragment's file banner).
 */
public final class ChatFilePreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView fileName;
    public final TextView fileSize;

    private ChatFilePreviewBinding(LinearLayout root, TextView fileName, TextView fileSize) {
        this.root = root;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Both text ids are required, and the first one missing stops binding with
     * NullPointerException; rootView must be the LinearLayout itself.
     */
    public static ChatFilePreviewBinding bind(View rootView) {
        return new ChatFilePreviewBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.txt_file_name),
                (TextView) require(rootView, R.id.txt_file_size));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        // The exception names the missing id's resource, so the layout lacking it can be found.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

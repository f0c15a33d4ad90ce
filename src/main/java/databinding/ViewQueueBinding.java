/*
 * Binds one already inflated profile row and keeps its picture, name and subtitle as final fields.
 * bind finds each child by id and fails with an exception naming the first missing one.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One profile row of the profiles dialog (view_queue, ProfileAdapter): the profile picture, its
 * name and its identity below.
 */
public final class ViewQueueBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage image;
    public final TextView name;
    public final TextView subtitle;

    private ViewQueueBinding(LinearLayout root, UserImage image, TextView name, TextView subtitle) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The class only binds, so an adapter must inflate the row itself and pass its root here. The
     * root must be a LinearLayout and the picture a UserImage, or the cast throws.
     */
    public static ViewQueueBinding bind(View rootView) {
        return new ViewQueueBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.image),
                (TextView) require(rootView, R.id.name),
                (TextView) require(rootView, R.id.subtitle));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Holds a BLF row layout's LinearLayout root and its picture, name and details views, resolved
 * once by ID. inflate builds the layout and passes it to bind, which fetches each child through
 * require; with a private constructor, inflate and bind are the only ways to create one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One BLF row (BlfAdapter): the monitored user's picture, name and status details.
 */
public final class BlfItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage image;
    public final TextView title;
    public final TextView details;

    private BlfItemBinding(LinearLayout root, UserImage image, TextView title, TextView details) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.details = details;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true, so bind
     * always sees the layout's own root.
     */
    public static BlfItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.blf_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static BlfItemBinding bind(View rootView) {
        return new BlfItemBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.image),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.details));
    }

    /**
     * A layout without image, title or details is rejected at bind time with a
     * NullPointerException naming the missing ID.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

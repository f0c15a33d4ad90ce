package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * The profiles dialog (profiles_fragment, ProfilesDialogFragment): the list of profiles and the
 * button bar under it, with the active profile's card (empty) and a header and footer around
 * the list.
 */
public final class ProfilesFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final LinearLayout buttonBar;
    /** The active profile's card above the list (hidden when no profile is active). */
    public final LinearLayout empty;
    public final UserImage image;
    public final TextView title;
    public final TextView subtitle;
    public final View button;
    /** The list of the other (inactive) profiles: the same view as recyclerView. */
    public final RecyclerView list;
    public final View header;
    public final View footer;
    /** The view the profile's context menu opens from (registered for it by the dialog). */
    public final View contextMenuAnchor;

    private ProfilesFragmentBinding(LinearLayout root, RecyclerView recyclerView, LinearLayout buttonBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.buttonBar = buttonBar;
        this.empty = (LinearLayout) require(root, R.id.empty);
        this.image = (UserImage) require(root, R.id.image);
        this.title = (TextView) require(root, R.id.title);
        this.subtitle = (TextView) require(root, R.id.subtitle);
        this.button = require(root, R.id.button);
        this.list = recyclerView;
        this.header = require(root, R.id.header);
        this.footer = require(root, R.id.footer);
        this.contextMenuAnchor = require(root, R.id.context_menu_anchor);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ProfilesFragmentBinding bind(View rootView) {
        return new ProfilesFragmentBinding(
                (LinearLayout) rootView,
                (RecyclerView) require(rootView, R.id.recycler_view),
                (LinearLayout) require(rootView, R.id.button_bar));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The profiles dialog (profiles_fragment, ProfilesDialogFragment): the list of profiles and the
 * button bar under it.
 */
public final class ProfilesFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final LinearLayout buttonBar;

    private ProfilesFragmentBinding(LinearLayout root, RecyclerView recyclerView, LinearLayout buttonBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.buttonBar = buttonBar;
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

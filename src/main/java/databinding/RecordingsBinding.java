/*
 * Inflates or binds the recordings screen and exposes its search layout as primary and its list as
 * secondary. inflate builds the tree from the recordings layout and passes it to bind. bind finds
 * both children by id and throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.SearchLayoutView;

/**
 * The recordings screen (RecordingsFragment): primary is the search bar with the type filter and
 * the delete button, secondary the list of recordings.
 */
public final class RecordingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SearchLayoutView primary;
    public final RecyclerView secondary;

    private RecordingsBinding(LinearLayout root, SearchLayoutView primary, RecyclerView secondary) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecordingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false here, whatever attachToParent says, so parent only provides layout
        // params. The later addView performs the attach, and bind receives the new root either
        // way.
        View rootView = inflater.inflate(R.layout.fragment_recordings2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * primary comes from the search_recordings id and secondary from list_recordings. The field
     * names say nothing about the ids, so trace which view is which from these lookups.
     */
    public static RecordingsBinding bind(View rootView) {
        return new RecordingsBinding(
                (LinearLayout) rootView,
                (SearchLayoutView) require(rootView, R.id.search_recordings),
                (RecyclerView) require(rootView, R.id.list_recordings));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

/*
 * Inflates or binds the meeting list screen and keeps its search layout, list and action button as
 * final fields. inflate calls bind on the new tree. bind finds each child by id, checks its class
 * through the cast and throws if any id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.SearchLayoutView;

/**
 * The meeting list screen (ScheduleListFragment): the search layout, the list of meetings and the
 * button to schedule a new one.
 */
public final class ScheduleListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SearchLayoutView searchLayout;
    public final RecyclerView recyclerView;
    public final ImageButton fab;

    private ScheduleListBinding(LinearLayout root, SearchLayoutView searchLayout, RecyclerView recyclerView,
            ImageButton fab) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.fab = fab;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ScheduleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent. bind needs that, since it casts the view it gets to LinearLayout.
        View rootView = inflater.inflate(R.layout.schedule_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in the order search layout, list, button. If two views are missing, only the
     * first is reported.
     */
    public static ScheduleListBinding bind(View rootView) {
        return new ScheduleListBinding(
                (LinearLayout) rootView,
                (SearchLayoutView) require(rootView, R.id.search_layout),
                (RecyclerView) require(rootView, R.id.recycler_view),
                (ImageButton) require(rootView, R.id.fab));
    }

    /**
     * Turns a null lookup into a NullPointerException carrying the id's resource name, so a
     * renamed or removed id fails here with a readable message.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

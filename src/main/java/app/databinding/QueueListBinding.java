/*
 * Gives the queue list screen its root, search layout and RecyclerView. inflate builds the view
 * tree from the queue_list layout and hands it to bind. bind casts the root and finds both
 * children, failing at once if either is missing or of another type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.SearchLayoutView;

/**
 * The queue list screen (QueueListFragment): the search layout and the list of queues.
 */
public final class QueueListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SearchLayoutView searchLayout;
    public final RecyclerView list;

    private QueueListBinding(LinearLayout root, SearchLayoutView searchLayout, RecyclerView list) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static QueueListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, and the view is added afterwards only
        // when attachToParent is true. With false, the parent may be null and the caller places
        // the root itself.
        View rootView = inflater.inflate(R.layout.queue_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static QueueListBinding bind(View rootView) {
        return new QueueListBinding(
                (LinearLayout) rootView,
                (SearchLayoutView) require(rootView, R.id.search_layout),
                (RecyclerView) require(rootView, R.id.list));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

package layouts;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.SearchLayoutView;

/**
 * The call history screen (CallHistoryFragment): the list, the search layout above it and the
 * empty-list message. The root is also the pull-to-refresh layout (layoutMain). The fragment
 * finds the views and hands them over.
 */
public final class CallsFragmentBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView list;
    /** The calls list, under the name the scroll restore posts to: the same view as list. */
    public final RecyclerView callsList;
    public final SearchLayoutView search;
    public final SwipeRefreshLayout layoutMain;
    public final TextView emptyList;

    public CallsFragmentBinding(SwipeRefreshLayout root, RecyclerView list, SearchLayoutView search,
            SwipeRefreshLayout layoutMain, TextView emptyList) {
        this.root = root;
        this.list = list;
        this.callsList = list;
        this.search = search;
        this.layoutMain = layoutMain;
        this.emptyList = emptyList;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}

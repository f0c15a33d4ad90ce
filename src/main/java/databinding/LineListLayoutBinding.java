/*
 * Wraps an already inflated route list layout and holds its warning line and route list as final
 * fields. The class only binds: the caller inflates the layout and passes its root to bind, which
 * finds both children by id and fails at once if either is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The route (line) choice dialog (line_list_layout, RouteDialogFragment): the warning line shown
 * when no route is usable and the list of routes.
 */
public final class LineListLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView warning;
    public final RecyclerView recycler;

    private LineListLayoutBinding(LinearLayout root, TextView warning, RecyclerView recycler) {
        this.root = root;
        this.warning = warning;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LineListLayoutBinding bind(View rootView) {
        return new LineListLayoutBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.warning),
                (RecyclerView) require(rootView, R.id.recycler));
    }

    /**
     * findViewById searches the root and every descendant. A null result becomes a
     * NullPointerException naming the id's resource entry, so a layout without one of these views
     * fails at bind time and not on first use.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The views of view_contacts that the ContactsGroup view inflates into itself: the line shown
 * while participants are chosen and the list of chosen participants (read as recyclerView by the
 * group and as list by the contact list that scrolls it).
 */
public final class ViewContactsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final RecyclerView list;

    private ViewContactsBinding(LinearLayout root, TextView emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.list = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ViewContactsBinding bind(View rootView) {
        return new ViewContactsBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.empty_view),
                (RecyclerView) require(rootView, R.id.recycler_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

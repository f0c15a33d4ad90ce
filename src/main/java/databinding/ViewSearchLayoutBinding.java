package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor14.R;
import com.telvafen.widget.MessageView;
import com.telvafen.widget.SearchInput;

/**
 * The views of view_search_layout that SearchLayoutView reads, under the short names it uses:
 * a, b and c the archive, delete and unarchive buttons, d the container for the list put inside the
 * search layout, e the empty or no-result message, f the no-archived-items message, g the progress
 * view, h the search input, i the search bar and j the filter spinner.
 */
public final class ViewSearchLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton a;
    public final ImageButton b;
    public final ImageButton c;
    public final ViewGroup d;
    public final MessageView e;
    public final MessageView f;
    public final ProgressBar g;
    public final SearchInput h;
    public final View i;
    public final Spinner j;

    private ViewSearchLayoutBinding(LinearLayout root, ImageButton a, ImageButton b, ImageButton c, ViewGroup d,
            MessageView e, MessageView f, ProgressBar g, SearchInput h, View i, Spinner j) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ViewSearchLayoutBinding bind(View rootView) {
        return new ViewSearchLayoutBinding(
                (LinearLayout) rootView,
                (ImageButton) require(rootView, R.id.search_archive_button),
                (ImageButton) require(rootView, R.id.search_delete_button),
                (ImageButton) require(rootView, R.id.search_unarchive_button),
                (ViewGroup) require(rootView, R.id.search_content),
                (MessageView) require(rootView, R.id.search_empty_message),
                (MessageView) require(rootView, R.id.search_archive_message),
                (ProgressBar) require(rootView, R.id.search_progress),
                (SearchInput) require(rootView, R.id.search_input),
                require(rootView, R.id.search_bar),
                (Spinner) require(rootView, R.id.search_filter));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

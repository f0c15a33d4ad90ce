/*
 * Binds the search layout's ten child views under a LinearLayout root and keeps them as final
 * fields. bind looks up each id beneath the given root and casts it to the type its field
 * declares. It throws a NullPointerException naming the first absent id. The class only binds, so
 * the root must already exist when bind is called.
 */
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
 * The views of view_search_layout that SearchLayoutView reads, named after their ids:
 * the archive, delete and unarchive buttons, the container for the list put inside the
 * search layout, the empty or no-result message, the no-archived-items message, the progress
 * view, the search input, the search bar and the filter spinner.
 */
public final class ViewSearchLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton searchArchiveButton;
    public final ImageButton searchDeleteButton;
    public final ImageButton searchUnarchiveButton;
    /**
     * Typed as ViewGroup so children can be added to it. Whatever class the layout uses there
     * passes, as long as it is a ViewGroup.
     */
    public final ViewGroup searchContent;
    public final MessageView searchEmptyMessage;
    public final MessageView searchArchiveMessage;
    public final ProgressBar searchProgress;
    public final SearchInput searchInput;
    /**
     * Kept as a plain View, so bind applies no cast and the layout may use any view class for the
     * bar.
     */
    public final View searchBar;
    public final Spinner searchFilter;

    private ViewSearchLayoutBinding(LinearLayout root, ImageButton searchArchiveButton, ImageButton searchDeleteButton, ImageButton searchUnarchiveButton, ViewGroup searchContent,
            MessageView searchEmptyMessage, MessageView searchArchiveMessage, ProgressBar searchProgress, SearchInput searchInput, View searchBar, Spinner searchFilter) {
        this.root = root;
        this.searchArchiveButton = searchArchiveButton;
        this.searchDeleteButton = searchDeleteButton;
        this.searchUnarchiveButton = searchUnarchiveButton;
        this.searchContent = searchContent;
        this.searchEmptyMessage = searchEmptyMessage;
        this.searchArchiveMessage = searchArchiveMessage;
        this.searchProgress = searchProgress;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.searchFilter = searchFilter;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Ten lookups run in constructor order, so if two ids are absent only the earlier one reaches
     * the message. The casts require a SearchInput for the input, MessageView for both messages
     * and a Spinner for the filter, or a ClassCastException follows.
     */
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

    /**
     * Reports the resource name rather than the raw integer id, so the failure points to the
     * layout entry. findViewById searches the whole subtree, so the views need not be direct
     * children of the root.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telvafen.widget.UserInput;

/**
 * The views of view_search_input that SearchInput finds and hands over: the clear button, the row
 * with the field, the container that takes children declared in XML, and the search field.
 */
public final class ViewSearchInputBinding {
    public final ImageButton clearButton;
    public final View contentView;
    public final LinearLayout container;
    public final UserInput searchInputSearch;

    public ViewSearchInputBinding(ImageButton clearButton, View contentView, LinearLayout container,
            UserInput searchInputSearch) {
        this.clearButton = clearButton;
        this.contentView = contentView;
        this.container = container;
        this.searchInputSearch = searchInputSearch;
    }
}

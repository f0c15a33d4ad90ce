package app.desktop;

import com.telvafen.widget.SearchLayoutView;

import java.util.List;

/**
 * A read-only source of a view mode and the items shown in it.
 */
public interface TeamMembersSource {

    SearchLayoutView.ViewMode getViewMode();

    List<Object> getItems();

    /** The items, as the presence screen reads a state. */
    default List<Object> items() {
        return getItems();
    }

    /** The view mode, as the presence screen reads a state. */
    default SearchLayoutView.ViewMode viewMode() {
        return getViewMode();
    }
}

package app.desktop;

import com.telvafen.widget.SearchLayoutView;

import java.util.List;

/**
 * A read-only source of a view mode and the items shown in it.
 */
public interface TeamMembersSource {

    SearchLayoutView.ViewMode getViewMode();

    List<Object> getItems();
}

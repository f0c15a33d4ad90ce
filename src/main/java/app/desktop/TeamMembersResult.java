/*
 * Immutable team-member list state made of items, a view mode and a dual-action flag, with
 * field-wise equality and two shared empty instances.
 */
package app.desktop;

import com.telvafen.widget.GridViewMode;
import com.telvafen.widget.ListViewMode;
import com.telvafen.widget.SearchLayoutView;

import java.util.List;

import app.callflow.FragmentHelpers;
import app.readonly.EmptyList;

public final class TeamMembersResult implements TeamMembersSource {

    /**
     * Both empty instances hold EmptyList.INSTANCE with dualAction false and differ only in view
     * mode: list for EMPTY, grid for EMPTY_DUAL.
     */
    public static final TeamMembersResult EMPTY = new TeamMembersResult(EmptyList.INSTANCE, ListViewMode.INSTANCE, false);

    public static final TeamMembersResult EMPTY_DUAL = new TeamMembersResult(EmptyList.INSTANCE, GridViewMode.INSTANCE, false);
    /**
     * Stored as Object and cast back by getItems; items and viewMode must be non-null, since
     * equals and hashCode call methods on them.
     */
    public final Object items;
    public final SearchLayoutView.ViewMode viewMode;
    public final boolean dualAction;

    public TeamMembersResult(List<Object> list, SearchLayoutView.ViewMode viewMode, boolean dualAction) {
        this.items = list;
        this.viewMode = viewMode;
        this.dualAction = dualAction;
    }

    @Override
    public SearchLayoutView.ViewMode getViewMode() {
        return this.viewMode;
    }

    /** Whether each row has two actions, as the presence list compares it with its adapter's. */
    public boolean getGrouped() {
        return this.dualAction;
    }

    @Override
    public List<Object> getItems() {
        return (List<Object>) this.items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TeamMembersResult) {
                TeamMembersResult other = (TeamMembersResult) obj;
                // Equal only when the items, the view mode and the flag all match; the identity
                // check comes first.
                if (this.items.equals(other.items) && this.viewMode.equals(other.viewMode) && this.dualAction == other.dualAction) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int itemsHash = this.items.hashCode() * 31;
        // The hash is (items hash * 31 + viewMode hash) * 31 plus the flag's Boolean hash, which
        // is 1231 for true and 1237 for false.
        int viewModeHash = (this.viewMode.hashCode() + itemsHash) * 31;
        return Boolean.hashCode(this.dualAction) + viewModeHash;
    }

    @Override
    public String toString() {
        // The flag appears in the text under the label isDualAction.
        return FragmentHelpers.appendFlagged(")",
                new StringBuilder("TeamMembersResult(items=").append(this.items).append(", viewMode=").append(this.viewMode)
                .append(", isDualAction="), this.dualAction);
    }
}

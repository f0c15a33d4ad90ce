// Stand-in for androidx.navigation.NavGraph (AndroidX navigation, served only from Google's
// repository): a destination that holds other destinations and names its start destination;
// findStartDestination follows the start destinations down to the first one that is no graph.
package androidx.navigation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class NavGraph extends NavDestination implements Iterable<NavDestination> {
    private final LinkedHashMap<Integer, NavDestination> nodes = new LinkedHashMap<>();
    private int startDestinationId;

    public NavGraph() {
        super("navigation");
    }

    public final void addDestination(NavDestination node) {
        if (node.getId() == 0) throw new IllegalArgumentException("Destinations must have an id");
        if (node.getId() == getId()) throw new IllegalArgumentException("Destination " + node + " cannot have the same id as graph " + this);
        NavDestination old = nodes.get(node.getId());
        if (old != null) old.parent = null;
        node.parent = this;
        nodes.put(node.getId(), node);
    }

    public final void remove(NavDestination node) {
        if (nodes.remove(node.getId()) != null) node.parent = null;
    }

    /** A node of this graph or of a graph nested in it; failing that, one found from the parent graph. */
    public final NavDestination findNode(int resId) {
        return findNode(resId, true);
    }

    public final NavDestination findNode(int resId, boolean searchParents) {
        if (resId == getId()) return this;
        NavDestination found = findBelow(resId);
        if (found == null && searchParents && parent != null) return parent.findNode(resId, true);
        return found;
    }

    private NavDestination findBelow(int resId) {
        NavDestination node = nodes.get(resId);
        if (node != null) return node;
        for (NavDestination child : nodes.values()) {
            if (child instanceof NavGraph) {
                NavDestination inner = ((NavGraph) child).findBelow(resId);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    public final int getStartDestinationId() {
        return startDestinationId;
    }

    public final int getStartDestination() {
        return startDestinationId;
    }

    public final void setStartDestination(int startDestId) {
        this.startDestinationId = startDestId;
    }

    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination node = graph;
        while (node instanceof NavGraph && ((NavGraph) node).findNode(((NavGraph) node).getStartDestinationId(), false) != null) {
            node = ((NavGraph) node).findNode(((NavGraph) node).getStartDestinationId(), false);
        }
        return node;
    }

    @Override
    public final Iterator<NavDestination> iterator() {
        return new ArrayList<>(nodes.values()).iterator();
    }
}

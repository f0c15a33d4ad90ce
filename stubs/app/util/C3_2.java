// Stand-in for androidx.navigation.NavGraph's findStartDestination (AndroidX navigation, served
// only from Google's repository) under the short name the code uses: a(graph) follows the start
// destinations down to the first one that is no graph.
package app.util;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public final class C3_2 {
    private C3_2() {
    }

    public static NavDestination a(NavGraph graph) {
        NavDestination node = graph;
        while (node instanceof NavGraph && ((NavGraph) node).findNode(((NavGraph) node).getStartDestinationId(), false) != null) {
            node = ((NavGraph) node).findNode(((NavGraph) node).getStartDestinationId(), false);
        }
        return node;
    }
}

// Stand-in for androidx.navigation.NavGraph's findStartDestination (AndroidX navigation, served
// only from Google's repository) under the short name the code uses: a(graph) follows the start
// destinations down to the first one that is no graph.
package app.util;

import s2.C_2;
import s2.z_2;

public final class C3_2 {
    private C3_2() {
    }

    public static z_2 a(C_2 graph) {
        z_2 node = graph;
        while (node instanceof C_2 && ((C_2) node).startDestination != null) {
            node = ((C_2) node).startDestination;
        }
        return node;
    }
}

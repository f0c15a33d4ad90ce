// Stand-in for androidx.navigation.NavDestination's parent step (AndroidX navigation, served only
// from Google's repository) under the short name the code uses: Z gives a destination's graph, so
// a sequence built with it walks from a destination up to the root graph.
package s2;

import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function1;

public final class c_2 {
    public static final Function1<NavDestination, NavDestination> Z = new Function1<NavDestination, NavDestination>() {
        @Override
        public NavDestination invoke(NavDestination destination) {
            return destination.getParent();
        }
    };

    private c_2() {
    }
}

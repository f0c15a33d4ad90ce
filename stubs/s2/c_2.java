// Stand-in for androidx.navigation.NavDestination's parent step (AndroidX navigation, served only
// from Google's repository) under the short name the code uses: Z gives a destination's graph, so
// a sequence built with it walks from a destination up to the root graph.
package s2;

import kotlin.jvm.functions.Function1;

public final class c_2 {
    public static final Function1<z_2, z_2> Z = new Function1<z_2, z_2>() {
        @Override
        public z_2 invoke(z_2 destination) {
            return destination.parent;
        }
    };

    private c_2() {
    }
}

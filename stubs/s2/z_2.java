// Stand-in for androidx.navigation.NavDestination (AndroidX navigation, served only from Google's
// repository) under the short name the navigation steps use: b0 is the destination's id, parent
// the graph it sits in, and d(args) the arguments it is opened with.
package s2;

import android.os.Bundle;

public class z_2 {
    public int b0;
    public C_2 parent;

    /** The arguments the destination is opened with: a copy of args (none when there are none). */
    public Bundle d(Bundle args) {
        return args == null ? null : new Bundle(args);
    }
}

// Stand-in for androidx.navigation.NavBackStackEntry (AndroidX navigation, served only from
// Google's repository) under the short name the code uses: V is the entry's destination and a()
// the arguments it was opened with.
package s2;

import android.os.Bundle;

public class m_2 {
    public final z_2 V;
    private final Bundle arguments;

    public m_2(z_2 destination, Bundle arguments) {
        this.V = destination;
        this.arguments = arguments;
    }

    public Bundle a() {
        return arguments;
    }
}

// Stand-in for androidx.navigation.Navigator (AndroidX navigation, served only from Google's
// repository) under the short name the code uses: c(destination, args, options) opens a
// destination and gives the one it ended on (null when it did not navigate), b() the navigator's
// state.
package s2;

import android.os.Bundle;

public abstract class Q_2 {
    private final o_2 state = new o_2();

    public abstract z_2 c(z_2 destination, Bundle args, G_2 navOptions);

    public o_2 b() {
        return state;
    }
}

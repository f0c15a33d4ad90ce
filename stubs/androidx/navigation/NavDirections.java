// Stand-in for androidx.navigation.NavDirections (AndroidX navigation, served only from Google's
// repository): an action id and the arguments that go with it.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}

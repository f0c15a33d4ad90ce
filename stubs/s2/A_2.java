// Stand-in for androidx.navigation.NavDirections (AndroidX navigation, served only from Google's
// repository) under the short name the chat screen's generated directions implement: b() is the
// action id and a() the arguments; the NavDirections members read them.
package s2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface A_2 extends NavDirections {
    int b();

    Bundle a();

    @Override
    default int getActionId() {
        return b();
    }

    @Override
    default Bundle getArguments() {
        return a();
    }
}

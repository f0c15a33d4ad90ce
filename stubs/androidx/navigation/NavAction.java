// Stand-in for androidx.navigation.NavAction (AndroidX navigation, served only from Google's
// repository): where an action leads, with its options and default arguments.
package androidx.navigation;

import android.os.Bundle;

public final class NavAction {
    private final int destinationId;
    private NavOptions navOptions;
    private Bundle defaultArguments;

    public NavAction(int destinationId) {
        this(destinationId, null, null);
    }

    public NavAction(int destinationId, NavOptions navOptions, Bundle defaultArguments) {
        this.destinationId = destinationId;
        this.navOptions = navOptions;
        this.defaultArguments = defaultArguments;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public NavOptions getNavOptions() {
        return navOptions;
    }

    public void setNavOptions(NavOptions navOptions) {
        this.navOptions = navOptions;
    }

    public Bundle getDefaultArguments() {
        return defaultArguments;
    }

    public void setDefaultArguments(Bundle defaultArguments) {
        this.defaultArguments = defaultArguments;
    }
}

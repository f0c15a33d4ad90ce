// Stand-in for androidx.navigation.Navigator (AndroidX navigation, served only from Google's
// repository): the kind of destination a navigator shows, named by @Navigator.Name; navigate opens
// a destination and gives the one it ended on (null when it did not navigate), getState the
// navigator's state.
package androidx.navigation;

import android.os.Bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class Navigator<D extends NavDestination> {
    private final NavigatorState state = new NavigatorState();

    public NavDestination navigate(D destination, Bundle args, NavOptions navOptions, Extras navigatorExtras) {
        return destination;
    }

    public NavigatorState getState() {
        return state;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Name {
        String value();
    }

    /** Extra information passed along with a navigation (for example shared elements). */
    public interface Extras {
    }
}

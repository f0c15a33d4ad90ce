// Stand-in for androidx.navigation.Navigator (AndroidX navigation, served only from Google's
// repository): the kind of destination a navigator shows, named by @Navigator.Name.
package androidx.navigation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class Navigator<D extends NavDestination> {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Name {
        String value();
    }

    /** Extra information passed along with a navigation (for example shared elements). */
    public interface Extras {
    }
}

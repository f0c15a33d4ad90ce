// Stand-in for dagger.hilt.android.AndroidEntryPoint (Hilt, served only from Google's repository):
// marks an Android class whose injection the app's hand-written component code performs.
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AndroidEntryPoint {
    Class<?> value() default Void.class;
}

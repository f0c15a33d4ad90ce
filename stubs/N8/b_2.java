// Stand-in for kotlinx.serialization's PolymorphicSerializer, under the short name the code uses:
// a is the base class (its simple name from b), b the annotations its descriptor carries.
package N8;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

public final class b_2<T> {

    public final c_2 a;

    public List<Annotation> b = Collections.emptyList();

    public b_2(Class<T> baseClass) {
        this.a = new c_2(baseClass);
    }
}

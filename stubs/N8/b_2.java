// Stand-in for kotlinx.serialization's PolymorphicSerializer, under the short name the code uses:
// baseClass is the base class, b the annotations its descriptor carries (private in the library,
// which is why the served class cannot stand here).
package N8;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class b_2<T> {

    public final KClass<T> baseClass;

    public List<Annotation> b = Collections.emptyList();

    public b_2(Class<T> baseClass) {
        this.baseClass = JvmClassMappingKt.getKotlinClass(baseClass);
    }
}

// Stand-in for kotlinx.serialization's SerialDescriptor (its internals are not public in the
// served jar under these names), under the short name the code uses: b is the serial name, c the
// kind, d the number of elements, e an element's name, h an element's annotations and i an
// element's descriptor.
package P8;

import java.lang.annotation.Annotation;

import kotlinx.serialization.descriptors.SerialKind;
import java.util.List;

public interface g_2 {

    String b();

    SerialKind c();

    int d();

    String e(int index);

    List<Annotation> h(int index);

    g_2 i(int index);
}

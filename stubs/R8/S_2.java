// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor, under the short name the
// code uses: j adds an element by name (optional or not), e holds the element names as added and
// i gives an element's descriptor.
package R8;

import P8.g_2;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class S_2 implements g_2 {

    public final String a;

    public final String[] e;

    public final boolean[] optional;

    public final g_2[] descriptors;

    private int added;

    public S_2(String serialName, int elementsCount) {
        this.a = serialName;
        this.e = new String[elementsCount];
        Arrays.fill(e, "[UNINITIALIZED]");
        this.optional = new boolean[elementsCount];
        this.descriptors = new g_2[elementsCount];
    }

    public final void j(String name, boolean isOptional) {
        e[added] = name;
        optional[added] = isOptional;
        added++;
    }

    @Override
    public String b() {
        return a;
    }

    @Override
    public SerialKind c() {
        return StructureKind.OBJECT.INSTANCE;
    }

    @Override
    public int d() {
        return e.length;
    }

    @Override
    public String e(int index) {
        return e[index];
    }

    @Override
    public List<Annotation> h(int index) {
        return Collections.emptyList();
    }

    @Override
    public g_2 i(int index) {
        g_2 descriptor = descriptors[index];
        if (descriptor == null) {
            throw new IndexOutOfBoundsException(index + ", " + a + " has only " + added + " elements");
        }
        return descriptor;
    }

    @Override
    public String toString() {
        return a;
    }
}

// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor, under the short name the
// code uses: j adds an element by name (optional or not), e holds the element names as added.
package R8;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;

public class S_2 implements SerialDescriptor {

    public final String a;

    public final String[] e;

    public final boolean[] optional;

    public final SerialDescriptor[] descriptors;

    private int added;

    public S_2(String serialName, int elementsCount) {
        this.a = serialName;
        this.e = new String[elementsCount];
        Arrays.fill(e, "[UNINITIALIZED]");
        this.optional = new boolean[elementsCount];
        this.descriptors = new SerialDescriptor[elementsCount];
    }

    public final void j(String name, boolean isOptional) {
        e[added] = name;
        optional[added] = isOptional;
        added++;
    }

    @Override
    public String getSerialName() {
        return a;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.OBJECT.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        return e.length;
    }

    @Override
    public String getElementName(int index) {
        return e[index];
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        SerialDescriptor descriptor = descriptors[index];
        if (descriptor == null) {
            throw new IndexOutOfBoundsException(index + ", " + a + " has only " + added + " elements");
        }
        return descriptor;
    }

    @Override
    public int getElementIndex(String name) {
        int index = Arrays.asList(e).indexOf(name);
        return index >= 0 ? index : CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public boolean isElementOptional(int index) {
        return optional[index];
    }

    @Override
    public String toString() {
        return a;
    }
}

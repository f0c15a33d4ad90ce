// Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (internal to the
// library, so not callable by name from Kotlin; kept out of its package so it never hides the served class):
// addElement adds an element by name (optional or not), names holds the element names as added.
package serialization;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * Unlike kotlinx.serialization's own class, this stub reports StructureKind.OBJECT rather than
 * CLASS, always gives empty element annotations, and its toString gives only the serial name,
 * without the elements. getElementDescriptor reads the public descriptors array and throws for a
 * slot nobody filled.
 */
public class PluginGeneratedSerialDescriptor implements SerialDescriptor {

    private final String serialName;

    public final String[] names;

    public final boolean[] optional;

    public final SerialDescriptor[] descriptors;

    private int added;

    public PluginGeneratedSerialDescriptor(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.names = new String[elementsCount];
        Arrays.fill(names, "[UNINITIALIZED]");
        this.optional = new boolean[elementsCount];
        this.descriptors = new SerialDescriptor[elementsCount];
    }

    public final void addElement(String name, boolean isOptional) {
        names[added] = name;
        optional[added] = isOptional;
        added++;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.OBJECT.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        return names.length;
    }

    @Override
    public String getElementName(int index) {
        return names[index];
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        SerialDescriptor descriptor = descriptors[index];
        if (descriptor == null) {
            throw new IndexOutOfBoundsException(index + ", " + serialName + " has only " + added + " elements");
        }
        return descriptor;
    }

    @Override
    public int getElementIndex(String name) {
        int index = Arrays.asList(names).indexOf(name);
        return index >= 0 ? index : CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public boolean isElementOptional(int index) {
        return optional[index];
    }

    @Override
    public String toString() {
        return serialName;
    }
}

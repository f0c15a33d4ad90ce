// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder, under the short name the
// code uses: a adds a named element with its descriptor (no annotations, not optional), b holds
// the annotations of the descriptor being built.
package P8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class a_2 {

    public final String a;

    public List<?> b = Collections.emptyList();

    public final List<String> c = new ArrayList<>();

    public final List<SerialDescriptor> d = new ArrayList<>();

    public a_2(String serialName) {
        this.a = serialName;
    }

    public static void a(a_2 builder, String elementName, SerialDescriptor descriptor) {
        if (builder.c.contains(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + builder.a);
        }
        builder.c.add(elementName);
        builder.d.add(descriptor);
    }
}

// Stand-in for kotlinx.serialization's SerialDescriptorImpl (the descriptor a builder makes),
// under the short name the code uses: f holds the element names, g the element descriptors, j the
// type parameters' descriptors.
package P8;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class h implements SerialDescriptor {

    public final String a;

    public final SerialKind kind;

    public final String[] f;

    public final SerialDescriptor[] g;

    public final SerialDescriptor[] j;

    public final List<?> annotations;

    public h(String serialName, SerialKind kind, SerialDescriptor[] typeParameters, a_2 builder) {
        this.a = serialName;
        this.kind = kind;
        this.f = builder.c.toArray(new String[0]);
        this.g = builder.d.toArray(new SerialDescriptor[0]);
        this.j = typeParameters;
        this.annotations = builder.b;
    }

    @Override
    public String getSerialName() {
        return a;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    @Override
    public int getElementsCount() {
        return f.length;
    }

    @Override
    public String getElementName(int index) {
        return f[index];
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return g[index];
    }

    @Override
    public int getElementIndex(String name) {
        int index = Arrays.asList(f).indexOf(name);
        return index >= 0 ? index : CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public boolean isElementOptional(int index) {
        return false;
    }

    @Override
    public String toString() {
        return a;
    }
}

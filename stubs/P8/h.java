// Stand-in for kotlinx.serialization's SerialDescriptorImpl (the descriptor a builder makes),
// under the short name the code uses: f holds the element names, g the element descriptors, j the
// type parameters' descriptors.
package P8;

import java.lang.annotation.Annotation;

import kotlinx.serialization.descriptors.SerialKind;
import java.util.Collections;
import java.util.List;

public final class h implements g_2 {

    public final String a;

    public final SerialKind kind;

    public final String[] f;

    public final g_2[] g;

    public final g_2[] j;

    public final List<?> annotations;

    public h(String serialName, SerialKind kind, g_2[] typeParameters, a_2 builder) {
        this.a = serialName;
        this.kind = kind;
        this.f = builder.c.toArray(new String[0]);
        this.g = builder.d.toArray(new g_2[0]);
        this.j = typeParameters;
        this.annotations = builder.b;
    }

    @Override
    public String b() {
        return a;
    }

    @Override
    public SerialKind c() {
        return kind;
    }

    @Override
    public int d() {
        return f.length;
    }

    @Override
    public String e(int index) {
        return f[index];
    }

    @Override
    public List<Annotation> h(int index) {
        return Collections.emptyList();
    }

    @Override
    public g_2 i(int index) {
        return g[index];
    }

    @Override
    public String toString() {
        return a;
    }
}

// Stand-in for kotlinx.serialization's ContextDescriptor (a descriptor tied to the class it
// describes), under the short name the code uses: everything comes from the original descriptor;
// b is the class.
package P8;

import java.lang.annotation.Annotation;

import kotlinx.serialization.descriptors.SerialKind;
import java.util.List;

public final class b_2 implements g_2 {

    public final g_2 a;

    public final Object b;

    public b_2(g_2 original, Object kClass) {
        this.a = original;
        this.b = kClass;
    }

    @Override
    public String b() {
        return a.b() + "(" + b + ")";
    }

    @Override
    public SerialKind c() {
        return a.c();
    }

    @Override
    public int d() {
        return a.d();
    }

    @Override
    public String e(int index) {
        return a.e(index);
    }

    @Override
    public List<Annotation> h(int index) {
        return a.h(index);
    }

    @Override
    public g_2 i(int index) {
        return a.i(index);
    }
}

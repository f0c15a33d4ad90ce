// Stand-in for kotlinx.serialization's String serializer (the internal StringSerializer), under
// the short name the code uses: b is its descriptor, the primitive "kotlin.String".
package R8;

import P8.g_2;
import P8.h;
import P8.a_2;
import kotlinx.serialization.descriptors.PrimitiveKind;

public final class c0_2 {

    public static final g_2 b = new h("kotlin.String", PrimitiveKind.STRING.INSTANCE, new g_2[0], new a_2("kotlin.String"));

    private c0_2() {
    }
}

// Stand-in for kotlinx.serialization's String serializer (the internal StringSerializer), under
// the short name the code uses: b is its descriptor, the primitive "kotlin.String".
package R8;

import P8.h;
import P8.a_2;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class c0_2 {

    public static final SerialDescriptor b = new h("kotlin.String", PrimitiveKind.STRING.INSTANCE, new SerialDescriptor[0], new a_2("kotlin.String"));

    private c0_2() {
    }
}

// Stand-in for kotlinx.serialization's String serializer (the internal StringSerializer), under
// the short name the code uses: b is its descriptor, the primitive "kotlin.String".
package R8;

import P8.g_2;
import P8.h;
import P8.a_2;
import P8.i_2;

public final class c0_2 {

    /** The kind of primitive strings. */
    public static final i_2 STRING = new i_2("STRING") {
    };

    public static final g_2 b = new h("kotlin.String", STRING, new g_2[0], new a_2("kotlin.String"));

    private c0_2() {
    }
}

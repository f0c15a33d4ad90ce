// Stand-in for kotlinx.serialization's descriptor helpers (the internal hashCodeImpl), under the
// short name the code uses: d gives a descriptor's hash from its serial name, its element names
// and kinds, and its type parameters.
package R8;

import P8.g_2;
import java.util.Arrays;

public final class P_2 {

    private P_2() {
    }

    public static int d(g_2 descriptor, g_2[] typeParameters) {
        int result = descriptor.b().hashCode();
        result = 31 * result + Arrays.hashCode(typeParameters);
        int names = 1;
        int kinds = 1;
        for (int index = 0; index < descriptor.d(); index++) {
            names = 31 * names + descriptor.e(index).hashCode();
            kinds = 31 * kinds + descriptor.i(index).c().hashCode();
        }
        result = 31 * result + names;
        return 31 * result + kinds;
    }
}

// Stand-in for kotlinx.serialization's descriptor helpers (the internal hashCodeImpl), under the
// short name the code uses: d gives a descriptor's hash from its serial name, its element names
// and kinds, and its type parameters.
package R8;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class P_2 {

    private P_2() {
    }

    public static int d(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        int result = descriptor.getSerialName().hashCode();
        result = 31 * result + Arrays.hashCode(typeParameters);
        int names = 1;
        int kinds = 1;
        for (int index = 0; index < descriptor.getElementsCount(); index++) {
            names = 31 * names + descriptor.getElementName(index).hashCode();
            kinds = 31 * kinds + descriptor.getElementDescriptor(index).getKind().hashCode();
        }
        result = 31 * result + names;
        return 31 * result + kinds;
    }
}

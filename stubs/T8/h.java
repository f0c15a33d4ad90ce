// Stand-in for kotlinx.serialization's JSON naming helper (the internal namingStrategy lookup),
// under the short name the code uses: k gives the naming strategy that the Json instance applies
// to the descriptor's elements; no strategy is configured on this machine, so none.
package T8;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;

public final class h {

    private h() {
    }

    public static Object k(SerialDescriptor descriptor, Json json) {
        return null;
    }
}

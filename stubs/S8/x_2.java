// Stand-in for kotlinx.serialization's JsonObjectBuilder, under the short name the code uses: the
// entries put so far, in order.
package S8;

import java.util.LinkedHashMap;
import java.util.Map;

public final class x_2 {

    public final Map<String, Object> a = new LinkedHashMap<>();
}

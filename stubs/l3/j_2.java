// Stand-in for Glide's LazyHeaders.Builder (com.bumptech.glide.load.model; Glide, not served here)
// under its short name: a(value) sets the extension header the server's avatar requests carry,
// the flag a marks the headers as handed out (copied on the next change), b holds the headers.
package l3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class j_2 {
    public boolean a;
    public Map<String, String> b = new LinkedHashMap<>();

    public j_2 a(String value) {
        if (a) {
            b = new LinkedHashMap<>(b);
            a = false;
        }
        b.put("Extension", value);
        return this;
    }
}

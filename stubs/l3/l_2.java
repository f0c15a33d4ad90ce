// Stand-in for Glide's LazyHeaders (com.bumptech.glide.load.model; Glide, not served here) under
// its short name: a fixed set of HTTP headers made from a header map.
package l3;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class l_2 implements Headers {
    private final Map<String, String> headers;

    public l_2(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}

// Stand-in for com.bumptech.glide.load.model.Headers (Glide, not served here): HTTP headers sent
// with a URL load.
package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.Map;

public interface Headers {
    Headers NONE = Collections::emptyMap;
    Headers DEFAULT = Collections::emptyMap;

    Map<String, String> getHeaders();
}

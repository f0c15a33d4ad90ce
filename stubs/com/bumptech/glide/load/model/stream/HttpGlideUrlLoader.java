// Stand-in for com.bumptech.glide.load.model.stream.HttpGlideUrlLoader (Glide, not served here): holds
// the TIMEOUT option (milliseconds) that URL loads honour.
package com.bumptech.glide.load.model.stream;

import com.bumptech.glide.load.Option;

public final class HttpGlideUrlLoader {
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private HttpGlideUrlLoader() {
    }
}

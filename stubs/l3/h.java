// Stand-in for Glide's GlideUrl (com.bumptech.glide.load.model; Glide, not served here) under its
// short name: a URL loaded with the given headers.
package l3;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

public class h extends GlideUrl {
    public h(String url, Headers headers) {
        super(url, headers);
    }
}

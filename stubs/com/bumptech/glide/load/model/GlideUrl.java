// Stand-in for com.bumptech.glide.load.model.GlideUrl (Glide, not served here): a URL to load,
// with the HTTP headers to send.
package com.bumptech.glide.load.model;

import java.net.MalformedURLException;
import java.net.URL;

public class GlideUrl {
    private final String url;
    private final Headers headers;

    public GlideUrl(String url) {
        this(url, Headers.DEFAULT);
    }

    public GlideUrl(String url, Headers headers) {
        // Null headers are accepted here, unlike Glide, which throws.
        if (url == null || url.isEmpty()) throw new IllegalArgumentException("Must not be null or empty");
        this.url = url;
        this.headers = headers;
    }

    public GlideUrl(URL url) {
        this(url.toString());
    }

    public URL toURL() throws MalformedURLException {
        return new URL(url);
    }

    /**
     * Returns the string as given, while Glide percent-encodes unsafe characters first.
     */
    public String toStringUrl() {
        return url;
    }

    public java.util.Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public String getCacheKey() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && ((GlideUrl) o).url.equals(url) && ((GlideUrl) o).headers.equals(headers);
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + headers.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}

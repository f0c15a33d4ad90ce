package app.lifecycle;

import okhttp3.Request;

/**
 * The HTTP request a request handler sends, under the name CompleteRequestHandler is built with
 * (its ChangeListener base queues it through the HTTP client).
 */
public final class HttpRequestHolder {
    public final Request request;

    public HttpRequestHolder(Request request) {
        this.request = request;
    }
}

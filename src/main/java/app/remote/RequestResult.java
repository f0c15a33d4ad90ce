package app.remote;

import okhttp3.Response;

/**
 * The HTTP response of a request, as the request handlers' onResult receives it
 * (CompleteRequestHandler, ChangeListener.onResponse).
 */
public final class RequestResult {
    public final Response response;

    public RequestResult(Response response) {
        this.response = response;
    }

    public int getCode() {
        return response.code();
    }
}

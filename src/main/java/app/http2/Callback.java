/*
 * Receives an HttpCall's result: either an IOException or a Response.
 */
package app.http2;

import java.io.IOException;

import app.httpcall.HttpCall;

/**
 * Interface for HTTP callbacks.
 */
public interface Callback {
    void onFailure(HttpCall call, IOException e);
    void onResponse(HttpCall call, Response response);
}

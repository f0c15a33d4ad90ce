/*
 * Turns a request chain into a Response.
 */
package app.http2;

import app.httpchain.RequestChain;

public interface CallFactory {
    Response newCall(RequestChain request);
}

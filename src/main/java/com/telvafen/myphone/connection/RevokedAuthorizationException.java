/*
 * Connection failure built either without a message or with one, which getMessage() then returns.
 */
package com.telvafen.myphone.connection;

public final class RevokedAuthorizationException extends MyPhoneException {
    public RevokedAuthorizationException() {
        super(null);
    }

    public RevokedAuthorizationException(String str) {
        super(str);
    }
}

/*
 * Message-less MyPhoneException subtype, so its getMessage() returns null.
 */
package com.telvafen.myphone.connection;

public final class NotConnectedException extends MyPhoneException {
    public NotConnectedException() {
        super(null);
    }
}

/*
 * Message-less MyPhoneException subtype, told apart from the others only by its class.
 */
package com.telvafen.myphone.connection;

public final class UnsupportedServerVersionException extends MyPhoneException {
    public UnsupportedServerVersionException() {
        super(null);
    }
}

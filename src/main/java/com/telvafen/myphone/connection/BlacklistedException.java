/*
 * MyPhoneException subtype with no message; handlers recognise it by its class alone.
 */
package com.telvafen.myphone.connection;

public final class BlacklistedException extends MyPhoneException {
    public BlacklistedException() {
        super(null);
    }
}

/*
 * Message-less MyPhoneException subtype; callers tell it apart only by its class.
 */
package com.telvafen.myphone.connection;

public final class InvalidCredentialsException extends MyPhoneException {
    public InvalidCredentialsException() {
        super(null);
    }
}

/*
 * Message-less failure; as the class is final, its protected constructor allows only same-package
 * creation.
 */
package com.telvafen.myphone.connection;

public final class LoginException extends MyPhoneException {
    protected LoginException() {
        super(null);
    }
}

/*
 * Abstract unchecked base for the connection failures, letting callers catch them together without
 * declaring them.
 */
package com.telvafen.myphone.connection;

public abstract class MyPhoneException extends RuntimeException {
    public MyPhoneException(String str) {
        super(str);
    }
}

/*
 * Checked exception that carries only a text message describing the failure.
 */
package com.telvafen.myphone.connection;

public final class TerminalConnectionException extends Exception {

    public TerminalConnectionException(String message) {
        super(message);
    }
}

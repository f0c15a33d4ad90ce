/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.telvafen.core;

public final class CoreRecoverableError extends RuntimeException {
    public CoreRecoverableError(String str) {
        super(str);
    }
}

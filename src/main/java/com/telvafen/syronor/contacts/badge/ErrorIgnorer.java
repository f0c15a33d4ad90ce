package com.telvafen.syronor.contacts.badge;

import q.a.a0.e;

/**
 * Error consumer that does nothing, shared as a single instance.
 */
public final class ErrorIgnorer<T> implements e {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer<>();

    // Errors are deliberately dropped.
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}

/*
 * An error consumer that casts what it gets to Throwable and ignores it. One shared INSTANCE
 * serves all callers.
 */
package com.telvafen.syronor.contacts.badge;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorIgnorer<T> implements Consumer {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer<>();

    // Errors are deliberately dropped.
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
    }
}

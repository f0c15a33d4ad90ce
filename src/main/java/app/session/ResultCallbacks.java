package app.session;

import io.reactivex.rxjava3.functions.BiConsumer;

/** Hands a doOnEvent callback its outcome, where one of the two is null (RxJava marks both non-null). */
final class ResultCallbacks {
    private ResultCallbacks() {
    }

    static void accept(BiConsumer<Object, Throwable> callback, Object value, Throwable error) throws Throwable {
        callback.accept(value, error);
    }
}

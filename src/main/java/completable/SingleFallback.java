package completable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * A single that, when its source fails, succeeds instead with a fallback value: the fallback
 * function's result for the error when one is given, otherwise the fixed value. The kind says
 * which call site built it (2: the voice assistant's call start).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingleFallback extends Single<Object> {
    private final SingleSource source;
    private final Object fallback;
    private final Object value;
    private final int kind;

    public SingleFallback(SingleSource source, Object fallback, Object value, int kind) {
        this.source = source;
        this.fallback = fallback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single.wrap(source).onErrorReturn(error -> {
            if (fallback instanceof Function) {
                return ((Function) fallback).apply(error);
            }
            if (value == null) {
                throw (Throwable) error;
            }
            return value;
        }).subscribe(observer);
    }
}

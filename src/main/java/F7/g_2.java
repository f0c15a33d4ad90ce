package F7;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Observes a Single (or a Maybe) for a Maybe observer: the value passes on, and an error that
 * the predicate accepts becomes a plain completion. The kind names the source it was made for.
 */
public final class g_2 implements SingleObserver<Object>, MaybeObserver<Object> {

    private final MaybeObserver<Object> downstream;
    private final Predicate<? super Throwable> predicate;
    private final int kind;

    @SuppressWarnings("unchecked")
    public g_2(MaybeObserver<?> downstream, Predicate<?> predicate, int kind) {
        this.downstream = (MaybeObserver<Object>) downstream;
        this.predicate = (Predicate<? super Throwable>) predicate;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        boolean complete;
        try {
            complete = predicate.test(e);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            downstream.onError(new CompositeException(e, t));
            return;
        }
        if (complete) {
            downstream.onComplete();
        } else {
            downstream.onError(e);
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}

package F7;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeToObservable;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

/**
 * Lets a Maybe (kind 0) or a Single (kind 1) feed a stream observer: the value becomes one item
 * followed by completion. RxJava's own converting observers do the work.
 */
public final class DelegatingObserver implements MaybeObserver<Object>, SingleObserver<Object> {

    private final MaybeObserver<Object> maybe;
    private final SingleObserver<Object> single;

    @SuppressWarnings("unchecked")
    public DelegatingObserver(Observer<?> downstream, int kind) {
        Observer<Object> observer = (Observer<Object>) downstream;
        this.maybe = kind == 0 ? MaybeToObservable.create(observer) : null;
        this.single = kind == 0 ? null : SingleToObservable.create(observer);
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        if (maybe != null) {
            maybe.onSubscribe(d);
        } else {
            single.onSubscribe(d);
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (maybe != null) {
            maybe.onSuccess(value);
        } else {
            single.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (maybe != null) {
            maybe.onError(e);
        } else {
            single.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (maybe != null) {
            maybe.onComplete();
        } else {
            single.onError(new java.util.NoSuchElementException());
        }
    }
}

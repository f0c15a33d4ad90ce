package observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * The first item of an observable source as a Single: it succeeds with that item and disposes the
 * source, and fails with NoSuchElementException when the source completes empty.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ObservableFirstSingle extends Single<Object> {
    private final ObservableSource source;

    public ObservableFirstSingle(ObservableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Observable.wrap(source).firstOrError().subscribe(observer);
    }
}

package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * An Observable that passes on another source's values, picked by kind: 0 hides the source (a
 * subject or relay) behind a plain Observable, 3 also serializes the signals of a source fed from
 * several threads. Each kind hands the work to RxJava's own operator.
 */
public final class V_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final int kind;

    public V_2(ObservableSource<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 0:
                observable.hide().subscribe(observer);
                break;
            case 3:
                observable.serialize().subscribe(observer);
                break;
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}

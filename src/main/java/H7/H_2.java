package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * The Observable operators that test each value, picked by kind: 2 passes on only the values
 * that the predicate accepts. Each kind hands the work to RxJava's own operator.
 */
public final class H_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Predicate<?> predicate;
    private final int kind;

    public H_2(ObservableSource<?> source, Predicate<?> predicate, int kind) {
        this.source = source;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 2:
                observable.filter((Predicate<Object>) predicate).subscribe(observer);
                break;
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}

package H7;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that take a source and one more piece, picked by kind: 1 gives the
 * other source's values after the source ends, 3 runs the consumer after each value has gone
 * downstream, 4 maps each value, 6 resubscribes as the handler's stream of errors decides,
 * 7 drops the values until the other source gives one. Each kind hands the work to RxJava's own
 * operator.
 */
public final class e_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Object other;
    private final int kind;

    public e_2(ObservableSource<?> source, Object other, int kind) {
        this.source = source;
        this.other = other;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 1:
                if (other instanceof SingleSource) {
                    return observable.concatWith((SingleSource<Object>) other);
                }
                if (other instanceof MaybeSource) {
                    return observable.concatWith((MaybeSource<Object>) other);
                }
                return observable.concatWith((ObservableSource<Object>) other);
            case 3:
                return observable.doAfterNext((Consumer<Object>) other);
            case 4:
                return observable.map((Function<Object, Object>) other);
            case 6:
                return observable.retryWhen(
                    (Function<? super Observable<Throwable>, ? extends ObservableSource<?>>) other);
            case 7:
                return observable.skipUntil((ObservableSource<?>) other);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}

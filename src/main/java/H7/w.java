package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that hold a source, a function and one more piece, picked by kind:
 * 0 drops each value whose key (from the function) the comparer finds equal to the key before,
 * 4 pairs each value with the latest values of the other sources through the combiner. Each kind
 * hands the work to RxJava's own operator.
 */
public final class w extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Object function;
    private final Object other;
    private final int kind;

    public w(ObservableSource<?> source, Function<?, ?> keySelector, BiPredicate<?, ?> comparer, int kind) {
        this.source = source;
        this.function = keySelector;
        this.other = comparer;
        this.kind = kind;
    }

    public w(ObservableSource<?> source, ObservableSource<?>[] others, Function<? super Object[], ?> combiner,
             int kind, boolean unused) {
        this.source = source;
        this.function = combiner;
        this.other = others;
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
            case 0: {
                Function<Object, Object> keySelector = (Function<Object, Object>) function;
                BiPredicate<Object, Object> comparer = (BiPredicate<Object, Object>) other;
                return observable.distinctUntilChanged(
                    (previous, current) -> comparer.test(keySelector.apply(previous), keySelector.apply(current)));
            }
            case 4:
                return observable.withLatestFrom((ObservableSource<?>[]) other,
                    (Function<? super Object[], Object>) function);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}

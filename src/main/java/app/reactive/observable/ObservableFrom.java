package app.reactive.observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * The Observable sources that the reactive code builds through one class, picked by kind:
 * 1 wraps another source, 5 creates from an emitter callback, 6 defers to a supplier of the
 * source, 7 fails with the error that the supplier gives. Each kind hands the work to RxJava's
 * own factory.
 */
public final class ObservableFrom extends Observable<Object> {

    private final int kind;
    private final Object source;

    public ObservableFrom(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        switch (kind) {
            case 1:
                return Observable.wrap((ObservableSource<Object>) source);
            case 5:
                return Observable.create((ObservableOnSubscribe<Object>) source);
            case 6:
                // A Kotlin lambda of a value gives that value once.
                if (source instanceof kotlin.jvm.functions.Function0) {
                    return Observable.fromCallable(() -> ((kotlin.jvm.functions.Function0<?>) source).invoke());
                }
                return Observable.defer((Supplier<? extends ObservableSource<Object>>) source);
            case 7:
                return Observable.error((Supplier<? extends Throwable>) source);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}

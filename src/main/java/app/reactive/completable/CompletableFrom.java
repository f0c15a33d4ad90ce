package app.reactive.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

/**
 * The Completable operators that the reactive code builds through one class, picked by kind:
 * 0 creates from an emitter callback, 1 defers to a supplier, 3 runs an action, 5 ignores the
 * values of another source, 6 merges several completables, 7 completes instead of failing,
 * 8 runs a callable, 9 completes at
 * the first value of another source. Each kind hands the work to RxJava's own operator.
 */
public final class CompletableFrom extends Completable {

    private final int kind;
    private final Object source;

    public CompletableFrom(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /** Completes at the first value of another source, dropping the value (kind 9). */
    public CompletableFrom(ObservableSource<?> source) {
        this(9, source);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Completable delegate() {
        switch (kind) {
            case 0:
                return Completable.create((CompletableOnSubscribe) source);
            case 1:
                return Completable.defer(() -> {
                    Object result = ((Supplier<Object>) source).get();
                    return result instanceof CompletableSource
                        ? (CompletableSource) result
                        : Completable.complete();
                });
            case 3:
                return Completable.fromAction((Action) source);
            case 5:
                return ignoreValues(source);
            case 6:
                return Completable.merge((Iterable<? extends CompletableSource>) source);
            case 7:
                return Completable.wrap((CompletableSource) source).onErrorComplete();
            case 8:
                return Completable.fromCallable((Callable<?>) source);
            case 9:
                return Observable.wrap((ObservableSource<Object>) source).firstElement().ignoreElement();
            default:
                throw new IllegalStateException("Unknown completable kind " + kind);
        }
    }

    /** Completes when the source ends, dropping whatever values it gives. */
    @SuppressWarnings("unchecked")
    private static Completable ignoreValues(Object source) {
        if (source instanceof CompletableSource) {
            return Completable.wrap((CompletableSource) source);
        }
        if (source instanceof SingleSource) {
            return Completable.fromSingle((SingleSource<Object>) source);
        }
        if (source instanceof MaybeSource) {
            return Completable.fromMaybe((MaybeSource<Object>) source);
        }
        if (source instanceof ObservableSource) {
            return Completable.fromObservable((ObservableSource<Object>) source);
        }
        return Completable.fromPublisher((Publisher<Object>) source);
    }
}

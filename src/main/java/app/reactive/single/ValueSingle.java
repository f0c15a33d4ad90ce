package app.reactive.single;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * The Single operators that give a value from a supplier or function in valueFunction, or else the fixed
 * value in fixedValue, picked by kind: 0 gives that value when the completable source completes, 2 gives
 * it in place of the source's error (valueFunction maps the error). The three-argument form opens a resource
 * from the supplier, builds the Single from it with the function and closes it with the consumer.
 * Each kind hands the work to RxJava's own operator.
 */
public final class ValueSingle extends Single<Object> {

    private static final int USING = -1;

    private final Object source;
    public final Object valueFunction;
    public final Object fixedValue;
    private final int kind;
    private final Object disposer;

    public ValueSingle(Object source, Object valueFunction, Object fixedValue, int kind) {
        this.source = source;
        this.valueFunction = valueFunction;
        this.fixedValue = fixedValue;
        this.kind = kind;
        this.disposer = null;
    }

    public ValueSingle(Supplier<?> resource, Function<?, ?> singleFunction, Consumer<?> disposer) {
        this.source = resource;
        this.valueFunction = singleFunction;
        this.fixedValue = null;
        this.kind = USING;
        this.disposer = disposer;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Single<Object> delegate() {
        switch (kind) {
            case USING:
                return Single.using(
                    (Supplier<Object>) source,
                    (Function<Object, SingleSource<Object>>) valueFunction,
                    (Consumer<Object>) disposer);
            case 0: {
                Completable completable = Completable.wrap((CompletableSource) source);
                return valueFunction != null
                    ? completable.toSingle((Supplier<Object>) valueFunction)
                    : completable.toSingleDefault(fixedValue);
            }
            case 2: {
                Single<Object> single = Single.wrap((SingleSource<Object>) source);
                return valueFunction != null
                    ? single.onErrorReturn((Function<Throwable, Object>) valueFunction)
                    : single.onErrorReturnItem(fixedValue);
            }
            default:
                throw new IllegalStateException("Unknown single kind " + kind);
        }
    }
}

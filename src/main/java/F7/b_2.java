package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

/**
 * The Maybe sources that the reactive code builds through one class, picked by kind: 1 creates
 * from an emitter callback, 2 defers to a supplier of the Maybe (or runs a Kotlin block for its
 * item), 3 fails with the given error.
 * Each kind hands the work to RxJava's own factory.
 */
public final class b_2 extends Maybe<Object> {

    private final int kind;
    private final Object source;

    public b_2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Maybe<Object> delegate() {
        switch (kind) {
            case 1:
                return Maybe.create((MaybeOnSubscribe<Object>) source);
            case 2:
                // A Kotlin block (the push subscription worker's) is run as a callable: what it
                // gives is the item.
                if (source instanceof kotlin.jvm.functions.Function0) {
                    return Maybe.fromCallable(() -> ((kotlin.jvm.functions.Function0<Object>) source).invoke());
                }
                return Maybe.defer(() -> {
                    Object result = source instanceof Supplier
                        ? ((Supplier<Object>) source).get()
                        : ((Callable<Object>) source).call();
                    return (MaybeSource<Object>) result;
                });
            case 3:
                return Maybe.error((Throwable) source);
            default:
                throw new IllegalStateException("Unknown maybe kind " + kind);
        }
    }
}

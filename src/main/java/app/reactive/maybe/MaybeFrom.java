package app.reactive.maybe;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

/**
 * The Maybe sources that the reactive code builds through one class, picked by kind: 1 creates
 * from an emitter callback (a Maybe's or a Single's), 2 defers to a supplier (or Kotlin block) of the Maybe or of its value, 3 fails with the given error.
 * Each kind hands the work to RxJava's own factory.
 */
public final class MaybeFrom extends Maybe<Object> {

    private final int kind;
    private final Object source;

    public MaybeFrom(int kind, Object source) {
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
                // a Single's emitter callback (the confirmation dialogs) gives its one answer
                if (source instanceof SingleOnSubscribe) return Single.create((SingleOnSubscribe<Object>) source).toMaybe();
                return Maybe.create((MaybeOnSubscribe<Object>) source);
            case 2:
                return Maybe.defer(() -> {
                    Object result = source instanceof Supplier
                        ? ((Supplier<Object>) source).get()
                        : source instanceof kotlin.jvm.functions.Function0
                        ? ((kotlin.jvm.functions.Function0<Object>) source).invoke()
                        : ((Callable<Object>) source).call();
                    // a Kotlin block's plain result (a worker's Unit) is the Maybe's value
                    return result instanceof MaybeSource ? (MaybeSource<Object>) result : Maybe.just(result);
                });
            case 3:
                return Maybe.error((Throwable) source);
            default:
                throw new IllegalStateException("Unknown maybe kind " + kind);
        }
    }
}

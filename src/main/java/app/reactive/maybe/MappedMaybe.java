package app.reactive.maybe;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Maybe operators that turn the value through a function, picked by kind: 0 flat-maps it to
 * another reactive step (taken as a Maybe), 1 maps it. Each kind hands the work to RxJava's own operator.
 */
public final class MappedMaybe extends Maybe<Object> {

    private final MaybeSource<?> source;
    private final Function<?, ?> function;
    private final int kind;

    public MappedMaybe(MaybeSource<?> source, Function<?, ?> function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Maybe<Object> delegate() {
        Maybe<Object> maybe = Maybe.wrap((MaybeSource<Object>) source);
        switch (kind) {
            case 0:
                // the step may be any reactive type (the upload's last step is a Flowable of a Completable)
                return maybe.flatMap(value -> FilteredMaybe.toMaybe(((Function<Object, Object>) function).apply(value)));
            case 1:
                return maybe.map((Function<Object, Object>) function);
            default:
                throw new IllegalStateException("Unknown maybe kind " + kind);
        }
    }
}

package I7;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Single operators that turn a value (or an error) through a function, picked by kind:
 * 0 flat-maps each value to another Single, 1 maps it, 2 resumes an error with the Single that
 * the function gives. Each kind hands the work to RxJava's own operator.
 */
public final class g_2 extends Single<Object> {

    private final SingleSource<?> source;
    private final Function<?, ?> function;
    private final int kind;

    public g_2(SingleSource<?> source, Function<?, ?> function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Single<Object> delegate() {
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 0:
                return single.flatMap((Function<Object, SingleSource<Object>>) function);
            case 1:
                return single.map((Function<Object, Object>) function);
            case 2:
                return single.onErrorResumeNext((Function<Throwable, SingleSource<Object>>) function);
            default:
                throw new IllegalStateException("Unknown single kind " + kind);
        }
    }
}

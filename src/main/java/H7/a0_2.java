package H7;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.Callable;

/**
 * The Single sources that the reactive code builds through one class, picked by kind: 0 wraps a ready Single source, 1 creates
 * from an emitter callback, 2 defers to a supplier of the Single, 4 gives the result of a
 * callable. Each kind hands the work to RxJava's own factory.
 */
public final class a0_2 extends Single<Object> {

    private final int kind;
    private final Object source;

    public a0_2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Single<Object> delegate() {
        switch (kind) {
            case 0:
                return Single.wrap((SingleSource<Object>) source);
            case 1:
                return Single.create((SingleOnSubscribe<Object>) source);
            case 2:
                return Single.defer((Supplier<? extends SingleSource<Object>>) source);
            case 4:
                return Single.fromCallable((Callable<Object>) source);
            default:
                throw new IllegalStateException("Unknown single kind " + kind);
        }
    }
}

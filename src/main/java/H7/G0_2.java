package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * An Observable that holds a resource for as long as a subscriber stays: the supplier gives the
 * resource on subscribe, the function turns it into the source to pass on, and the consumer
 * releases it when the source ends or the subscriber leaves. Hands the work to RxJava's own using.
 */
public final class G0_2 extends Observable<Object> {

    private final Supplier<?> resourceSupplier;
    private final Function<?, ?> sourceSupplier;
    private final Consumer<?> resourceCleanup;

    public G0_2(Supplier<?> resourceSupplier, Function<?, ?> sourceSupplier,
                Consumer<?> resourceCleanup) {
        this.resourceSupplier = resourceSupplier;
        this.sourceSupplier = sourceSupplier;
        this.resourceCleanup = resourceCleanup;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.using(
            (Supplier<Object>) resourceSupplier,
            (Function<Object, ObservableSource<Object>>) sourceSupplier,
            (Consumer<Object>) resourceCleanup
        ).subscribe(observer);
    }
}

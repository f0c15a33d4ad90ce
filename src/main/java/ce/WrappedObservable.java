package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * A view model's stream as screens see it: it hands each observer straight to the source it
 * wraps (a shared or mapped stream), hiding the source's own type.
 */
public final class WrappedObservable extends Observable<Object> {

    private final ObservableSource<Object> source;

    @SuppressWarnings("unchecked")
    public WrappedObservable(ObservableSource<?> source) {
        this.source = (ObservableSource<Object>) source;
    }


    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        source.subscribe(observer);
    }
}

package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observables.ConnectableObservable;

/**
 * A source shared among its subscribers: the source is subscribed once on connect and each value
 * goes to every subscriber present at that time. Hands the work to RxJava's own publish.
 */
public final class g0_2 extends ConnectableObservable<Object> {

    private final ConnectableObservable<Object> published;

    @SuppressWarnings("unchecked")
    public g0_2(ObservableSource<?> source) {
        this.published = Observable.wrap((ObservableSource<Object>) source).publish();
    }

    @Override
    public void connect(Consumer<? super Disposable> connection) {
        published.connect(connection);
    }

    @Override
    public void reset() {
        published.reset();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        published.subscribe(observer);
    }
}

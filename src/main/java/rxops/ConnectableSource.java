package rxops;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observables.ConnectableObservable;

/**
 * Shares one subscription to the source among all its observers once connected (RxJava's
 * publish). Hands the work to one published stream made up front.
 */
public final class ConnectableSource extends ConnectableObservable<Object> {

    private final ConnectableObservable<Object> published;

    @SuppressWarnings("unchecked")
    public ConnectableSource(ObservableSource<?> source) {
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

package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands each value of a view model's source to [action] (RxJava's doOnNext()).
 */
public final class ForEachSource extends Observable<Object> {

    private final Observable<Object> each;

    @SuppressWarnings("unchecked")
    public ForEachSource(ObservableSource<?> source, Consumer<?> action) {
        this.each = Observable.wrap((ObservableSource<Object>) source)
            .doOnNext((Consumer<Object>) action);
    }


    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        each.subscribe(observer);
    }
}

package switching;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each item of the source to an observable and mirrors only the latest one: a new item
 * disposes the inner observable of the previous one. The kind only tags the caller that built it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SwitchMapObservable extends Observable<Object> {
    private final ObservableSource source;
    private final Function mapper;
    private final int kind;

    public SwitchMapObservable(ObservableSource source, Function mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).switchMap(mapper).subscribe(observer);
    }
}

package E7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * The code's short name for RxJava's filtering source (ObservableFilter): passes on the values of
 * the source that the predicate accepts. [mode] is the operator's mode as the caller gives it (1,
 * the start-conference screen's dialer events: keep what the selector accepts).
 */
public final class h extends Observable<Object> {
    private final ObservableSource<?> source;
    private final Predicate<Object> predicate;
    private final int mode;

    @SuppressWarnings("unchecked")
    public h(ObservableSource<?> source, Predicate<?> predicate, int mode) {
        this.source = source;
        this.predicate = (Predicate<Object>) predicate;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) source).filter(predicate).subscribe(observer);
    }

    /** Subscribes with the three handlers (subscribe(onNext, onError, onComplete)). */
    public Disposable j(Consumer<? super Object> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return subscribe(onNext, onError, onComplete);
    }
}

package app.remote;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * A held value's changes as readers see them: each value of the source that differs from the one
 * before it, delivered on the given scheduler (the audio router reads the telecom state by it).
 */
public final class DistinctChanges<T> extends Observable<T> {
    private final Observable<T> changes;

    public DistinctChanges(ObservableSource<T> source, Scheduler scheduler) {
        this.changes = Observable.wrap(source).distinctUntilChanged().observeOn(scheduler);
    }

    /** Each value of the source whose key differs from the key of the one before it, as it comes. */
    public DistinctChanges(ObservableSource<T> source, io.reactivex.rxjava3.functions.Function<? super T, ?> keySelector) {
        this.changes = Observable.wrap(source).distinctUntilChanged(keySelector);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        changes.subscribe(observer);
    }
}

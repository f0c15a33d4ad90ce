package viewmodel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The view models' state holder: a subject that keeps its latest value and hands it to each new
 * observer first (RxJava's BehaviorSubject does the work), created with its first value.
 */
public final class StateSubject<T> extends Subject<T> {

    private final BehaviorSubject<T> subject;

    private StateSubject(BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public static <T> StateSubject<T> createWithValue(T value) {
        return new StateSubject<>(BehaviorSubject.createDefault(value));
    }

    public static <T> StateSubject<T> createDefault(T value) {
        return createWithValue(value);
    }

    /** The latest value, or null before any. */
    public T getValue() {
        return subject.getValue();
    }

    /** Publishes a new value to the current and later observers. */
    public void setValue(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return subject.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return subject.getThrowable();
    }
}

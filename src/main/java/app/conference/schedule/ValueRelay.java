package app.conference.schedule;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * A value of the schedule list screen that the fragment sets (value / setValue) and the view model
 * follows as a stream; setting it emits the new value to the subject behind it.
 */
public final class ValueRelay<T> extends Observable<T> {
    private final Subject<T> subject;

    public ValueRelay(Subject<T> subject) {
        this.subject = subject;
    }

    public static <T> ValueRelay<T> createDefault(T value) {
        return new ValueRelay<>(BehaviorSubject.createDefault(value));
    }

    /** The latest value, or null when the subject keeps none. */
    public T getValue() {
        return subject instanceof BehaviorSubject ? ((BehaviorSubject<T>) subject).getValue() : null;
    }

    public void setValue(T value) {
        subject.onNext(value);
    }

    /** Emits the value, as setValue does (the relay form of the call). */
    public void accept(T value) {
        setValue(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}

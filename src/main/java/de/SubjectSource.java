package de;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * A subject's values as a plain stream: observers reach the subject through it but cannot push
 * into it (RxJava's hide()).
 */
public final class SubjectSource extends Observable<Object> {

    private final Observable<Object> hidden;

    @SuppressWarnings("unchecked")
    public SubjectSource(ObservableSource<?> subject) {
        this.hidden = Observable.wrap((ObservableSource<Object>) subject).hide();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        hidden.subscribe(observer);
    }
}

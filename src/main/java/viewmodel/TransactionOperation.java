package viewmodel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.CompletableSubject;

/**
 * The outcome of one request, made with a plain constructor: it ends once, with onComplete or
 * onError, and every observer (also one that subscribes later) gets that end (RxJava's
 * CompletableSubject does the work).
 */
public final class TransactionOperation extends Completable implements CompletableObserver {

    private final CompletableSubject subject = CompletableSubject.create();

    public TransactionOperation() {
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }
}

package F7;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that hands each value to a consumer and can be disposed like any subscription;
 * an error nobody handles goes to RxJava's global handler.
 */
public final class ConsumerDisposable extends AtomicReference<Disposable>
        implements MaybeObserver<Object>, Observer<Object>, Disposable {

    private final Consumer<Object> onValue;

    @SuppressWarnings("unchecked")
    public ConsumerDisposable(Consumer<?> onValue) {
        this.onValue = (Consumer<Object>) onValue;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        lazySet(DisposableHelper.DISPOSED);
        accept(value);
    }

    @Override
    public void onNext(Object value) {
        if (!isDisposed()) {
            accept(value);
        }
    }

    private void accept(Object value) {
        try {
            onValue.accept(value);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}

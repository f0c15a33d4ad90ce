package observers;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

import reactive.PreferenceValueSink;

/**
 * The start of an Observable of window insets: given the subscriber's emitter as a
 * PreferenceValueSink, it emits the insets it watches and registers what undoes the watch.
 */
public interface InsetsObserver extends ObservableOnSubscribe<Object> {

    void observeInsets(PreferenceValueSink sink);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        observeInsets(emitter instanceof PreferenceValueSink ? (PreferenceValueSink) emitter : new Sink(emitter));
    }

    /** The subscriber's emitter seen as a PreferenceValueSink; every call goes to the emitter. */
    final class Sink implements PreferenceValueSink {
        private final ObservableEmitter<Object> emitter;

        Sink(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(Object value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public ObservableEmitter<Object> serialize() {
            return emitter.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}

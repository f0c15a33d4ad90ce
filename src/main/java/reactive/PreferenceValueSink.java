package reactive;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * RxJava's ObservableEmitter as the callback-to-stream bridges call it: emit sends a value,
 * close completes, and setCancel / onCancel register what to undo when the subscriber leaves.
 */
public interface PreferenceValueSink extends ObservableEmitter<Object> {

    default void emit(Object value) {
        onNext(value);
    }

    default void close() {
        onComplete();
    }

    default void setCancel(Cancellable cancel) {
        setCancellable(cancel);
    }

    default void onCancel(Cancellable cancel) {
        setCancellable(cancel);
    }
}

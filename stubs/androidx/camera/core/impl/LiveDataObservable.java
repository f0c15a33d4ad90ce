// Stand-in for androidx.camera.core.impl.LiveDataObservable (CameraX, served only from Google's
// repository): only its LiveDataObserverAdapter, which watches the live data for one observer and
// hands each value to it on its executor while mActive is set.
package androidx.camera.core.impl;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveDataObservable {
    public static final class LiveDataObserverAdapter<T> implements Observer<Object> {
        public final AtomicBoolean mActive = new AtomicBoolean(true);
        private final Executor executor;
        private final Observable.Observer<? super T> observer;

        public LiveDataObserverAdapter(Executor executor, Observable.Observer<? super T> observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(Object value) {
            executor.execute(() -> {
                if (!mActive.get()) {
                    return;
                }
                if (value instanceof Throwable) {
                    observer.onError((Throwable) value);
                } else {
                    observer.onNewData((T) value);
                }
            });
        }
    }
}

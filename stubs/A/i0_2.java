// Stand-in for LiveDataObservable.LiveDataObserverAdapter (CameraX, served only from Google's
// repository) under the short name the code gives it: watches the live data for one observer and
// hands each value to it on its executor while i (active) is set.
package A;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class i0_2<T> implements Observer<Object> {
    public final AtomicBoolean i = new AtomicBoolean(true);
    private final Executor executor;
    private final o0_2<? super T> observer;

    public i0_2(Executor executor, o0_2<? super T> observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        executor.execute(() -> {
            if (!i.get()) {
                return;
            }
            if (value instanceof Throwable) {
                observer.b((Throwable) value);
            } else {
                observer.a((T) value);
            }
        });
    }
}

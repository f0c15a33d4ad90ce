// Stand-in for androidx.camera.core.impl.Observable (CameraX, served only from Google's
// repository): addObserver adds an observer called on an executor, removeObserver removes it; its
// Observer is told of each new value (onNewData) or of an error (onError) of the observable it
// watches.
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface Observable<T> {
    void removeObserver(Observer<? super T> observer);

    void addObserver(Executor executor, Observer<? super T> observer);

    interface Observer<T> {
        void onNewData(T value);

        void onError(Throwable error);
    }
}

// Stand-in for androidx.work.impl.utils.futures.SettableFuture (WorkManager, served only from
// Google's repository): the settable future behind WorkManager's coroutine-to-future adapter;
// setException fails the future with the throwable; Guava's AbstractFuture does the work.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.AbstractFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {

    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    public boolean set(V value) {
        return super.set(value);
    }
}

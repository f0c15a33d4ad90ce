// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter (AndroidX concurrent-futures,
// served only from Google's repository): turns a callback-style operation into a ListenableFuture
// that the operation completes through its Completer.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static <T> ListenableFuture<T> getFuture(Resolver<T> callback) {
        Completer<T> completer = new Completer<>();
        try {
            Object tag = callback.attachCompleter(completer);
            if (tag != null) completer.tag = tag;
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }

    public static final class Completer<T> {
        final SettableFuture<T> future = SettableFuture.create();
        Object tag;

        Completer() {
        }

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable t) {
            return future.setException(t);
        }

        public boolean setCancelled() {
            return future.cancel(true);
        }

        /** Runs the listener when the future is cancelled by its consumer. */
        public void addCancellationListener(Runnable runnable, Executor executor) {
            future.addListener(() -> {
                if (future.isCancelled()) runnable.run();
            }, executor);
        }

        @Override
        public String toString() {
            return "Completer{tag=" + tag + "}";
        }
    }
}

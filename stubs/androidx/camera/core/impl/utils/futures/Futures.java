// Stand-in for androidx.camera.core.impl.utils.futures.Futures (CameraX, served only from Google's
// repository): immediateFuture gives a future already done with a value, transformAsync chains an
// asynchronous step after a future, propagateTransform passes a future's outcome on to a completer
// (the identity transform, so no function is taken), addCallback hands a future's value or failure
// to a callback once it is done, nonCancellationPropagating gives a view of a future that cancelling
// does not pass on to it.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures {
    private Futures() {
    }

    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return com.google.common.util.concurrent.Futures.immediateFuture(value);
    }

    public static <I, O> ListenableFuture<O> transformAsync(ListenableFuture<I> input,
            AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return com.google.common.util.concurrent.Futures.transformAsync(input, function, executor);
    }

    /** Settles the completer with the future's value or failure; cancelling the future cancels the completer's too when asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void propagateTransform(boolean propagateCancellation, ListenableFuture<?> future, Completer<?> completer,
            Executor executor) {
        Completer target = completer;
        future.addListener(() -> {
            try {
                target.set(future.get());
            } catch (ExecutionException e) {
                target.setException(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                if (propagateCancellation) {
                    target.setException(e);
                }
            } catch (InterruptedException | RuntimeException e) {
                target.setException(e);
            }
        }, executor);
    }

    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> future) {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }

    /** Hands the future's value to the callback's onSuccess, or its failure to its onFailure, once the future is done. */
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        future.addListener(new CallbackListener<>(future, callback), executor);
    }

    private static final class CallbackListener<V> implements Runnable {
        private final Future<V> future;
        private final FutureCallback<? super V> callback;

        CallbackListener(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}

// Stand-in for CameraX's future helpers (androidx.camera.core.impl.utils.futures.Futures; CameraX,
// served only from Google's repository) under the short name the code gives it: g chains an
// asynchronous step after a future, e passes a future's outcome on to a completer.
package D;

import androidx.concurrent.futures.j_2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class i {
    private i() {
    }

    public static <I, O> ListenableFuture<O> g(ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function,
            Executor executor) {
        return Futures.transformAsync(input, function, executor);
    }

    /** Settles the completer with the future's value or failure; cancelling the future cancels the completer's too when asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(boolean propagateCancel, ListenableFuture<?> future, j_2<?> completer, Executor executor) {
        j_2 target = completer;
        future.addListener(() -> {
            try {
                target.b(future.get());
            } catch (ExecutionException e) {
                target.c(e.getCause() != null ? e.getCause() : e);
            } catch (CancellationException e) {
                if (propagateCancel) {
                    target.c(e);
                }
            } catch (InterruptedException | RuntimeException e) {
                target.c(e);
            }
        }, executor);
    }
}

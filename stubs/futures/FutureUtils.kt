package futures

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

/**
 * Stand-in for CameraX's callback listener (Futures.CallbackListener): run once [future] is done,
 * it hands the value or the failure to [callback]. [kind] is the callers' tag.
 */
class FutureCallbackRunner<V>(
    private val future: ListenableFuture<V>,
    private val kind: Int,
    private val callback: FutureCallback<in V>
) : Runnable {
    override fun run() {
        val value: V = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        } catch (e: Error) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}

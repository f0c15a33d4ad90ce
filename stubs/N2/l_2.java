// Stand-in for AndroidX's coroutine-to-future adapter (a ListenableFuture completed when a job
// ends, androidx.concurrent.futures, AndroidX, not served here), under the short name the code
// uses (raw, as the callers cast to it): i is the future the job's end completes.
package N2;

public final class l_2 {

    public final k_2<Object> i = new k_2<>();
}

// Stand-in for WorkManager's coroutine-to-future adapter (its internal JobListenableFuture, a
// ListenableFuture completed when a job ends; WorkManager is served only from Google's repository),
// under the short name the code uses (raw, as the callers cast to it): i is the settable future
// the job's end completes.
package N2;

import androidx.work.impl.utils.futures.SettableFuture;

public final class l_2 {

    public final SettableFuture<Object> i = new SettableFuture<>();
}

// Stand-in for WorkManager's coroutine-to-future adapter (androidx.work.JobListenableFuture, a
// ListenableFuture completed when a job ends; WorkManager is served only from Google's repository),
// raw, as the callers cast to it: underlying is the settable future the job's end completes.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public final class JobListenableFuture {

    public final SettableFuture<Object> underlying = new SettableFuture<>();
}

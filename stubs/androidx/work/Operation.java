// Stand-in for androidx.work.Operation (AndroidX work-runtime, served only from Google's repository):
// the outcome of an enqueue or cancel call; here they complete at once.
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

public interface Operation {
    ListenableFuture<Void> getResult();
}

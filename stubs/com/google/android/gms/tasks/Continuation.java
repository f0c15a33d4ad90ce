// Stand-in for com.google.android.gms.tasks.Continuation (Play services tasks, not served here):
// the step that runs when a Task finishes and turns it into the next result.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}

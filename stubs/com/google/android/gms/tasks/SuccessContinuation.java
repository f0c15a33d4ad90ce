// Stand-in for com.google.android.gms.tasks.SuccessContinuation (Play services tasks, not served
// here): the step that runs on a Task's successful result and gives the next Task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}

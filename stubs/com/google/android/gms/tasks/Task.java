// Stand-in for com.google.android.gms.tasks.Task (Play services tasks, served only from Google's
// repository): a result that arrives later; listeners added after completion are called at once.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A canceled task makes getResult throw IllegalStateException in this stub, where the
        // library throws CancellationException.
        if (canceled) throw new IllegalStateException("Task is canceled");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(t -> {
            if (t.isSuccessful()) listener.onSuccess(t.getResult());
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(t -> {
            if (t.getException() != null) listener.onFailure(t.getException());
        });
    }

    /**
     * The library runs listeners added without an executor on the main thread; this stub calls
     * each one on the thread that completes the task, or at once on the adding thread if the task
     * is already complete.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) listeners.add(listener);
        }
        if (now) listener.onComplete(this);
        return this;
    }

    /**
     * Runs the continuation on the executor once this task succeeds and completes the returned
     * task as the continuation's task does; a failure or cancellation passes straight through.
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(java.util.concurrent.Executor executor,
            SuccessContinuation<? super TResult, TContinuationResult> continuation) {
        final Task<TContinuationResult> next = new Task<>();
        addOnCompleteListener(done -> {
            if (done.isCanceled()) {
                next.cancel();
            } else if (!done.isSuccessful()) {
                next.setException(done.getException());
            } else {
                executor.execute(() -> {
                    try {
                        Task<TContinuationResult> then = continuation.then(done.getResult());
                        if (then == null) {
                            next.setException(new NullPointerException("Continuation returned null"));
                            return;
                        }
                        then.addOnCompleteListener(t -> {
                            if (t.isCanceled()) next.cancel();
                            else if (!t.isSuccessful()) next.setException(t.getException());
                            else next.setResult(t.getResult());
                        });
                    } catch (Exception e) {
                        next.setException(e);
                    }
                });
            }
        });
        return next;
    }

    void setResult(TResult value) {
        finish(value, null, false);
    }

    void setException(Exception e) {
        finish(null, e, false);
    }

    void cancel() {
        finish(null, null, true);
    }

    boolean trySetResult(TResult value) {
        return finish(value, null, false);
    }

    boolean trySetException(Exception e) {
        return finish(null, e, false);
    }

    private boolean finish(TResult value, Exception e, boolean cancel) {
        List<OnCompleteListener<TResult>> toCall;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> l : toCall) l.onComplete(this);
        return true;
    }
}

// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served here) under the
// short names this code gives it: a Continuation, run with the finished task and
// returning what the next task holds.
package B4;

public interface TaskContinuation {
    Object then(TaskHandle task) throws Exception;
}

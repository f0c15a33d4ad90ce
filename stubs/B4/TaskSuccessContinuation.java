// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served here) under the
// short names this code gives it: a SuccessContinuation, run with a successful task's
// result and returning the next task.
package B4;

public interface TaskSuccessContinuation {
    TaskHandle then(Object result) throws Exception;
}

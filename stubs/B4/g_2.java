// Stand-in for com.google.android.gms.tasks.SuccessContinuation (Google Play services Tasks, not
// served here) under the short name the code gives it: then turns a successful result into the
// next task.
package B4;

public interface g_2 {
    h then(Object result) throws Exception;
}

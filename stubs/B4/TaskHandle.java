// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served here) under the
// short names this code gives it: a Task, the result of an asynchronous operation.
package B4;

public interface TaskHandle {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}

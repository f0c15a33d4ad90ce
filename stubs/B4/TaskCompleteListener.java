// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served here) under the
// short names this code gives it: an OnCompleteListener, given the task once it finished
// in any way.
package B4;

public interface TaskCompleteListener {
    void onComplete(TaskHandle task);
}

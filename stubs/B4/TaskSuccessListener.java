// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served here) under the
// short names this code gives it: an OnSuccessListener, given a successful task's result.
package B4;

public interface TaskSuccessListener {
    void onResult(Object result);
}

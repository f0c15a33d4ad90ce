// Stand-in for androidx.activity.result.ActivityResultCallback (AndroidX activity, served only from
// Google's repository).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}

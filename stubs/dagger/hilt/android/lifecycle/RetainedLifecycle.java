// Stand-in for dagger.hilt.android.lifecycle.RetainedLifecycle (Hilt, served only from Google's
// repository): a lifecycle that tells its listeners when the retained scope is cleared.
package dagger.hilt.android.lifecycle;

public interface RetainedLifecycle {
    void addOnClearedListener(OnClearedListener listener);

    void removeOnClearedListener(OnClearedListener listener);

    interface OnClearedListener {
        void onCleared();
    }
}

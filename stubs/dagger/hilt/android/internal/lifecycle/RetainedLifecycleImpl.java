// Stand-in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (Hilt, served only from
// Google's repository): keeps the cleared listeners and calls them once when the owner is cleared.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.ViewModelLifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike Hilt's class, no call here checks for the main thread, which Hilt's add, remove and
 * dispatch calls each require.
 */
public final class RetainedLifecycleImpl implements ViewModelLifecycle {
    private final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared;

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported.");
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (OnClearedListener l : listeners) l.onCleared();
    }
}

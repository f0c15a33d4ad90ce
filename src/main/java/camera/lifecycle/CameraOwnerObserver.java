/*
 * Forwards a lifecycle owner's start and stop events to a shared CameraStore. On destroy, under
 * the store's lock, it finds the observer kept for that owner and stops the owner. It then removes
 * every CameraKey mapped to that observer from observersByKey and drops the observer's own entry
 * from keysByObserver.
 */
package camera.lifecycle;

import app.dispatch.CameraStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Set;

public final class CameraOwnerObserver implements LifecycleObserver {
    public final CameraStore cameraStore;
    public final LifecycleOwner owner;

    public CameraOwnerObserver(LifecycleOwner owner, CameraStore cameraStore) {
        this.owner=owner;
        this.cameraStore = cameraStore;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        CameraStore cameraStore = this.cameraStore;
        synchronized (cameraStore.lock) {
            // The observer is looked up from the store by owner rather than taken as this, and
            // nothing is done when the lookup gives null.
            CameraOwnerObserver observer = cameraStore.findObserver(owner);

            if (observer != null) {
                cameraStore.stopOwner(owner);
                // A null key set here would make the loop below throw a NullPointerException, so
                // every observer the store returns needs an entry.
                Set<CameraKey> keys = (Set) cameraStore.keysByObserver.get(observer);

                for (CameraKey key : keys) {
                    cameraStore.observersByKey.remove(key);
                }
                cameraStore.keysByObserver.remove(observer);
                observer.owner.getLifecycle().b(observer);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        cameraStore.startOwner(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        cameraStore.stopOwner(owner);
    }
}

// Stand-in for androidx.car.app.Session (AndroidX car app library, served only from Google's
// repository): one connection of a car host; onCreateScreen gives the first screen.
package androidx.car.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class Session implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private CarContext carContext;

    public Session() {
    }

    public abstract Screen onCreateScreen(Intent intent);

    public void onNewIntent(Intent intent) {
    }

    public void onCarConfigurationChanged(Configuration newConfiguration) {
    }

    public final CarContext getCarContext() {
        if (carContext == null) throw new IllegalStateException("The session is not attached to a host yet");
        return carContext;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Connects the session to its service and shows the first screen, running. */
    void start(Context base, Intent intent) {
        carContext = new CarContext(base, this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        Screen first = onCreateScreen(intent);
        getCarContext().getCarService(ScreenManager.class).push(first);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        getCarContext().getCarService(ScreenManager.class).update();
    }

    void finish() {
        if (carContext != null) carContext.getCarService(ScreenManager.class).destroyAll();
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
